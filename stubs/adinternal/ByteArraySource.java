// Stand-in for the ad SDK's data source over a byte array.
package adinternal;

public class ByteArraySource implements DataSource {
    public final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }
}

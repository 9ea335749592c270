// Stand-in for the ad SDK's data source that reads length bytes of first, then second.
package adinternal;

public class CombinedSource implements DataSource {
    public final DataSource first;
    public final int length;
    public final DataSource second;

    public CombinedSource(DataSource first, int length, DataSource second) {
        this.first = first;
        this.length = length;
        this.second = second;
    }
}

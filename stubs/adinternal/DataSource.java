// Stand-in for the ad SDK's data source.
package adinternal;

public interface DataSource {
}

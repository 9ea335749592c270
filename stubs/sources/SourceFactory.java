// Stand-in for the ad SDK's data source factory.
package sources;

import adinternal.DataSource;

public interface SourceFactory {
    DataSource create();
}

// Stand-in for the media player library's data spec.
package datasource;

public class DataSpec {

    public String url;
}

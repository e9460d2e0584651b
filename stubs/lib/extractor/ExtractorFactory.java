// Stand-in for the media player library's extractors factory.
package extractor;

public class ExtractorFactory {

    public ExtractorFactory(int flags) {
    }
}

package crashlytics;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Case-sensitive test on the bare file name; the directory is ignored.
        return str.startsWith(this.prefix);
    }
}

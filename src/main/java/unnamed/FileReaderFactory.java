/*
 * Chooses a directory reader for a filter. A null filter gives null; otherwise useSpecialReader
 * picks the special reader over the default one, and both get the same parent, children and
 * filter.
 */
package unnamed;

import java.io.File;

public final class FileReaderFactory {
    public DirectoryReader createReader(File parent, File[] children, ReaderFilter filter) {
        if (filter == null) {
            return null;
        } else if (filter.useSpecialReader()) {
            return new SpecialDirectoryReader(parent, children, filter);
        } else {
            return new DefaultDirectoryReader(parent, children, filter);
        }
    }
}

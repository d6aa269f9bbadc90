/*
 * Filters file names by the "event" prefix, with the constructor id choosing whether names ending
 * in an underscore are also rejected.
 */
package crashlytics;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public final int id;

    public EventFileFilter(int i) {
        this.id = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.id) {
            // Id 0 accepts every name beginning with "event", so "event7_" passes.
            case 0:
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
            // Every other id also drops names ending in "_", so "event7_" fails while "event7"
            // passes.
            default:
                Charset charset2 = CrashlyticsReportPersistence.e;
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}

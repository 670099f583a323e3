/*
 * Message types posted on EventBus to signal that spreader lists, working widths or a version
 * string are ready, each wrapping the matching BackgroundHandler result for subscribers such as
 * the profile screen. The classes are inner, non-static classes, so creating one needs an Events
 * instance.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;

public class Events {

    private BackgroundHandler.ArbeitsBreiteResult arbeitsbreitenLoaded;

    public class StreuerLoaded {
        public BackgroundHandler.StreuerResult streuerResult;

        public StreuerLoaded(BackgroundHandler.StreuerResult streuerResult) {
            this.streuerResult = streuerResult;
        }
    }

    public class VersionNameLoaded {
        public String versionString;

        public VersionNameLoaded(String versionString) {
            this.versionString = versionString;
        }
    }

    public class ArbeitsbreitenLoaded {
        public BackgroundHandler.ArbeitsBreiteResult arbeitsBreiteResult;

        public ArbeitsbreitenLoaded(BackgroundHandler.ArbeitsBreiteResult arbeitsBreiteResult) {
            this.arbeitsBreiteResult = arbeitsBreiteResult;
        }
    }

}

// Stand-in for Realm Java 5.x: its native library is built for Android only, so the data lives in
// an in-memory store (see Store).
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

/**
 * Schema version, migration and module of the default Realm file.
 */
public class RealmConfiguration {

    final long schemaVersion;
    final RealmMigration migration;
    final RealmProxyMediator mediator;

    private RealmConfiguration(Builder builder, RealmProxyMediator mediator) {
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.mediator = mediator;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private Object module;

        /**
         * Realm throws IllegalArgumentException for a negative version, but this stub takes it.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder modules(Object baseModule) {
            this.module = baseModule;
            return this;
        }

        /**
         * Finds the module's generated mediator as Realm does: io.realm.<Module>Mediator.
         */
        public RealmConfiguration build() {
            // Without a call to modules() this throws NullPointerException, where Realm falls back
            // to its default module.
            String name = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                return new RealmConfiguration(this, (RealmProxyMediator) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not find " + name, e);
            }
        }
    }
}

/*
 * Adds fields that older stored data lacks to the Realm "Cell" object schema, chosen by the stored
 * schema version. From version 0 it adds ignoreWordAndSound (Boolean), color and index (String);
 * from version 1 it adds only color and index. Each addField sits behind a hasField check, so a
 * field that already exists is left as it is.
 */
package com.galritor.commboards;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // get returns null when the schema has no Cell class, and the whole migration then does
        // nothing; only oldVersion picks the steps, and newVersion is never read.
        RealmObjectSchema cellSchema = schema.get("Cell");
        if (cellSchema != null) {

            if (oldVersion == 0) {

                if (!cellSchema.hasField("ignoreWordAndSound")) {
                    schema.get("Cell").addField("ignoreWordAndSound", Boolean.class);
                }

                if (!cellSchema.hasField("color")) {
                    schema.get("Cell").addField("color", String.class);
                }

                if (!cellSchema.hasField("index")) {
                    schema.get("Cell").addField("index", String.class);
                }

            } else if (oldVersion == 1) {

                if (!cellSchema.hasField("color")) {
                    schema.get("Cell").addField("color", String.class);
                }

                if (!cellSchema.hasField("index")) {
                    schema.get("Cell").addField("index", String.class);
                }

            }

        }

    }
}

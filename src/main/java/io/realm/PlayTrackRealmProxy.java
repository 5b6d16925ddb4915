/*
 * Maps each PlayTrack field onto a column of the Realm table "class_PlayTrack", reading and
 * writing through the inherited row and realm fields instead of Java fields. Every accessor first
 * calls realm.checkIfValid(). It then looks up the column index in Realm.columnIndices, a
 * two-level map keyed by the class name "PlayTrack" and then the column name. Static helpers
 * create or check the six-column schema, fill an object from JSON, and copy an object's values
 * into a newly created managed row. Identity for equals and hashCode comes from the realm path,
 * table name and row index, not from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.telsavik.trivia.quiz.model.PlayTrack;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every PlayTrack getter and setter, so code holding a PlayTrack reference works on the
 * stored row whenever the runtime object is this proxy.
 */
@SuppressWarnings("all")
public class PlayTrackRealmProxy extends PlayTrack {





    @Override
    public long getLevel_id() {
        // The validity check runs before any row access, so a realm that fails the check raises
        // its error before row is used.
        realm.checkIfValid();
        // The index is looked up again on every call rather than cached in this class, so it
        // follows whatever Realm.columnIndices currently holds for "PlayTrack".
        return (long) row.getLong(Realm.columnIndices.get("PlayTrack").get("level_id"));
    }

    @Override
    public void setLevel_id(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("PlayTrack").get("level_id"), (long) value);
    }

    @Override
    public long getQuestion_id() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("PlayTrack").get("question_id"));
    }

    @Override
    public void setQuestion_id(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("PlayTrack").get("question_id"), (long) value);
    }

    @Override
    public boolean isPlayed() {
        realm.checkIfValid();
        // Booleans live in a BOOLEAN column, matching the type that validateTable requires for
        // "played".
        return (boolean) row.getBoolean(Realm.columnIndices.get("PlayTrack").get("played"));
    }

    @Override
    public void setPlayed(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("PlayTrack").get("played"), (boolean) value);
    }

    @Override
    public String getTemp_one() {
        realm.checkIfValid();
        // The string is returned as the row holds it. Values written through copy or update are
        // never null, because those methods turn null into "".
        return (java.lang.String) row.getString(Realm.columnIndices.get("PlayTrack").get("temp_one"));
    }

    @Override
    public void setTemp_one(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("PlayTrack").get("temp_one"), (String) value);
    }

    @Override
    public String getTemp_two() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("PlayTrack").get("temp_two"));
    }

    @Override
    public void setTemp_two(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("PlayTrack").get("temp_two"), (String) value);
    }

    @Override
    public String getTemp_three() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("PlayTrack").get("temp_three"));
    }

    @Override
    public void setTemp_three(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("PlayTrack").get("temp_three"), (String) value);
    }

    /**
     * Adds the six columns only when the table does not exist yet, in the order level_id,
     * question_id, played, temp_one, temp_two, temp_three. An existing table is returned as is,
     * without any schema check; validateTable is the method that inspects it.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlayTrack")) {
            Table table = transaction.getTable("class_PlayTrack");
            table.addColumn(ColumnType.INTEGER, "level_id");
            table.addColumn(ColumnType.INTEGER, "question_id");
            table.addColumn(ColumnType.BOOLEAN, "played");
            table.addColumn(ColumnType.STRING, "temp_one");
            table.addColumn(ColumnType.STRING, "temp_two");
            table.addColumn(ColumnType.STRING, "temp_three");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_PlayTrack");
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException on the
     * first mismatch it finds, so the caller only learns about one problem at a time.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_PlayTrack")) {
            Table table = transaction.getTable("class_PlayTrack");
            // The count must be exactly 6, so a table with an extra column fails here even if all
            // six expected columns are correct.
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            // Keying the types by column name makes the checks below independent of the order in
            // which the columns are stored.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each column is checked for presence first and then for type. The message names the
            // Java type of the field, for example 'long' for an INTEGER column.
            if (!columnTypes.containsKey("level_id")) {
                throw new IllegalStateException("Missing column 'level_id'");
            } else if (columnTypes.get("level_id") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'level_id'");
            }

            if (!columnTypes.containsKey("question_id")) {
                throw new IllegalStateException("Missing column 'question_id'");
            } else if (columnTypes.get("question_id") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'question_id'");
            }

            if (!columnTypes.containsKey("played")) {
                throw new IllegalStateException("Missing column 'played'");
            } else if (columnTypes.get("played") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'played'");
            }

            if (!columnTypes.containsKey("temp_one")) {
                throw new IllegalStateException("Missing column 'temp_one'");
            } else if (columnTypes.get("temp_one") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_one'");
            }

            if (!columnTypes.containsKey("temp_two")) {
                throw new IllegalStateException("Missing column 'temp_two'");
            } else if (columnTypes.get("temp_two") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_two'");
            }

            if (!columnTypes.containsKey("temp_three")) {
                throw new IllegalStateException("Missing column 'temp_three'");
            } else if (columnTypes.get("temp_three") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_three'");
            }
        }
    }

    /**
     * The order matches the order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("level_id", "question_id", "played", "temp_one", "temp_two", "temp_three");
    }

    /**
     * Only keys present in the JSON are applied, and fields whose key is absent keep their current
     * value. Each setter dispatches on the runtime type of obj, so a proxy writes straight into
     * its row.
     */
    public static void populateUsingJsonObject(PlayTrack obj, JSONObject json)
            throws JSONException {
        if (obj.realm == null) {
        }
        if (json.has("level_id")) {
            obj.setLevel_id((long) json.getLong("level_id"));
        }
        if (json.has("question_id")) {
            obj.setQuestion_id((long) json.getLong("question_id"));
        }
        if (json.has("played")) {
            obj.setPlayed((boolean) json.getBoolean("played"));
        }
        if (json.has("temp_one")) {
            obj.setTemp_one((String) json.getString("temp_one"));
        }
        if (json.has("temp_two")) {
            obj.setTemp_two((String) json.getString("temp_two"));
        }
        if (json.has("temp_three")) {
            obj.setTemp_three((String) json.getString("temp_three"));
        }
    }

    /**
     * Consumes exactly one JSON object from the reader, from its opening brace through endObject.
     */
    public static void populateUsingJsonStream(PlayTrack obj, JsonReader reader)
            throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A key whose value is JSON null fails its peek test and falls through to skipValue,
            // leaving that field unchanged. For example, {"played":null,"extra":1} changes nothing
            // and skips both values.
            if (name.equals("level_id") && reader.peek() != JsonToken.NULL) {
                obj.setLevel_id((long) reader.nextLong());
            } else if (name.equals("question_id") && reader.peek() != JsonToken.NULL) {
                obj.setQuestion_id((long) reader.nextLong());
            } else if (name.equals("played") && reader.peek() != JsonToken.NULL) {
                obj.setPlayed((boolean) reader.nextBoolean());
            } else if (name.equals("temp_one") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_one((String) reader.nextString());
            } else if (name.equals("temp_two") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_two((String) reader.nextString());
            } else if (name.equals("temp_three") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_three((String) reader.nextString());
            } else {
                // Skipping unknown or null values keeps the reader aligned on the next name, which
                // the hasNext/nextName loop relies on.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Delegates to copy with update set to false, so each call produces a new row.
     */
    public static PlayTrack copyOrUpdate(Realm realm, PlayTrack object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * createObject adds a new managed row, and the six values are then read from newObject through
     * its getters and written into that row.
     */
    public static PlayTrack copy(Realm realm, PlayTrack newObject, boolean update) {
        PlayTrack realmObject = realm.createObject(PlayTrack.class);
        realmObject.setLevel_id(newObject.getLevel_id());
        realmObject.setQuestion_id(newObject.getQuestion_id());
        realmObject.setPlayed(newObject.isPlayed());
        // A null string is stored as "". For example, temp_one == null becomes "" in the new row,
        // so the copy never holds null for these three columns.
        realmObject.setTemp_one(newObject.getTemp_one() != null ? newObject.getTemp_one() : "");
        realmObject.setTemp_two(newObject.getTemp_two() != null ? newObject.getTemp_two() : "");
        realmObject.setTemp_three(newObject.getTemp_three() != null ? newObject.getTemp_three() : "");
        return realmObject;
    }

    /**
     * Overwrites all six fields of an existing managed object with the values of newObject, using
     * the same null-to-"" rule as copy.
     */
    static PlayTrack update(Realm realm, PlayTrack realmObject, PlayTrack newObject) {
        realmObject.setLevel_id(newObject.getLevel_id());
        realmObject.setQuestion_id(newObject.getQuestion_id());
        realmObject.setPlayed(newObject.isPlayed());
        realmObject.setTemp_one(newObject.getTemp_one() != null ? newObject.getTemp_one() : "");
        realmObject.setTemp_two(newObject.getTemp_two() != null ? newObject.getTemp_two() : "");
        realmObject.setTemp_three(newObject.getTemp_three() != null ? newObject.getTemp_three() : "");
        return realmObject;
    }





    /**
     * Example output: PlayTrack =
     * [{level_id:3},{question_id:12},{played:true},{temp_one:},{temp_two:},{temp_three:}].
     */
    @Override
    public String toString() {
        // The validity check comes before any getter, because each getter calls
        // realm.checkIfValid() and would otherwise be reached on an invalid object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlayTrack = [");
        stringBuilder.append("{level_id:");
        stringBuilder.append(getLevel_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question_id:");
        stringBuilder.append(getQuestion_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{played:");
        stringBuilder.append(isPlayed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_one:");
        stringBuilder.append(getTemp_one());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_two:");
        stringBuilder.append(getTemp_two());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_three:");
        stringBuilder.append(getTemp_three());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends on where the row is stored, not on its contents, so changing a field does
     * not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high 32 bits into its low 32
        // bits. For example, index 5 contributes 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain PlayTrack that is not this proxy is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        PlayTrackRealmProxy aPlayTrack = (PlayTrackRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlayTrack.realm.getPath();
        // This comparison is null-safe: two null paths count as equal, and one null path counts as
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlayTrack.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two different proxy instances for the same row in the same table and realm are equal,
        // which is consistent with hashCode.
        if (row.getIndex() != aPlayTrack.row.getIndex()) return false;

        return true;
    }

}

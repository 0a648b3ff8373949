// Stand-in for the database client's user data parser.
package com.google.firebase.firestore;

import java.util.Map;

import mutation.Mutation;
import mutation.Precondition;

public final class UserDataReader {
    public ParsedUpdate parseUpdateData(Map<Object, Object> data) {
        // Keeps the map unparsed, whereas the real reader validates and converts each field.
        return new ParsedUpdate(data);
    }

    public static final class ParsedUpdate {
        public final Map<Object, Object> data;

        public ParsedUpdate(Map<Object, Object> data) {
            this.data = data;
        }

        public Mutation toMutation(String key, Precondition precondition) {
            return new Mutation(key, data, Mutation.fieldsOf(data), precondition);
        }
    }
}

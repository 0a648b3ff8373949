// Stand-in for the crash reporter's scope cache: writes an object's public fields as JSON.
package io.sentry.cache;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class g_2 {
    public final File directory;

    public g_2(File directory) {
        this.directory = directory;
    }

    public void p(Object value, String fileName) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : value.getClass().getFields()) {
            json.put(field.getName(), String.valueOf(field.get(value)));
        }
        Files.write(new File(directory, fileName).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }
}

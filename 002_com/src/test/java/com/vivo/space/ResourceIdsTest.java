/*
 * Checks, under Robolectric, that each static int field of the R classes declared in R.java
 * sources under src/main/java holds the same id that the app's Resources report for that type and
 * name in com.vivo.space. The R packages are found by reading each R.java's package line, and the
 * classes are then loaded by reflection. A first pass maps each constant value to the type/name
 * pairs that hold it. A second pass compares only names that resolve to a non-zero id and whose
 * value no other name shares.
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every R field whose resource res/ defines resolves at run time to the id its constant holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /**
     * Because of MULTILINE, ^ can match at any line start, so this finds the first package
     * declaration even after a header; group 1 is the dotted name.
     */
    private static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);

    @Test
    public void resourcesResolveToTheirRConstants() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // An id that two R classes give to two names (classes of other versions) can hold only one.
        Map<Integer, Set<String>> names = new HashMap<>();
        for (String pkg : sourceRPackages()) {
            for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                        names.computeIfAbsent(field.getInt(null), k -> new HashSet<>()).add(type.getSimpleName() + "/" + field.getName());
                    }
                }
            }
        }
        int checked = 0;
        for (String pkg : sourceRPackages()) {
            for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
                // Styleable ints are indexes into attribute arrays, not resource ids, so they have
                // nothing to match.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // This returns 0 when the app has no resource of this type and name, and such
                    // fields are skipped.
                    int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.vivo.space");
                    // The lookup cannot miss, since the first pass recorded every field seen here;
                    // if two names share one value, the runtime can map it to only one, so both
                    // are skipped.
                    if (id != 0 && names.get(field.getInt(null)).size() == 1) {
                        assertEquals(pkg + ".R." + type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
                        checked++;
                    }
                }
            }
        }
        // This keeps the test from passing when nothing was compared.
        assertTrue("no resource of res/ was found", checked > 0);
    }

    private static List<String> sourceRPackages() throws IOException {
        // The relative path resolves against the working directory, so the test must run from the
        // module root.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            return files.filter(p -> p.getFileName().toString().equals("R.java")).map(p -> {
                try {
                    Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                    // A file with no package line gives null, which the later filter drops.
                    return m.find() ? m.group(1) : null;
                } catch (IOException e) {
                    // The lambda passed to map cannot throw the checked IOException, so it is
                    // wrapped.
                    throw new RuntimeException(e);
                }
            }).filter(p -> p != null).collect(Collectors.toList());
        }
    }
}

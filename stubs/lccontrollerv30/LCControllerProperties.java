package lccontrollerv30;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import util.AnnClassToDB;

/**
 * Stand-in del programma host: archivio delle impostazioni di una scheda. Salva i campi marcati
 * con @AnnClassToDB(save = "1") in un file java.util.Properties e li rilegge.
 */
public class LCControllerProperties {

    private final File file;

    public LCControllerProperties(String fileName) {
        file = new File(fileName);
    }

    public void savePropertyToDB(Object obj) {
        Properties p = new Properties();
        try (OutputStream out = new FileOutputStream(file)) {
            for (Field f : savedFields(obj)) {
                p.setProperty(f.getName(), String.valueOf(f.get(obj)));
            }
            p.store(out, obj.getClass().getName());
        } catch (IOException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void loadPropertyFromDB(Object obj) {
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            for (Field f : savedFields(obj)) {
                String v = p.getProperty(f.getName());
                if (v != null) {
                    // type 0 = int, 2 = String
                    f.set(obj, f.getAnnotation(AnnClassToDB.class).type() == 0 ? (Object) Integer.valueOf(v) : v);
                }
            }
        } catch (IOException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static List<Field> savedFields(Object obj) {
        List<Field> fields = new ArrayList<>();
        for (Field f : obj.getClass().getDeclaredFields()) {
            AnnClassToDB a = f.getAnnotation(AnnClassToDB.class);
            if (a != null && "1".equals(a.save())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}

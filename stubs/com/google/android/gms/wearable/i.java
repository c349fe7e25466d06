// Stand-in for a Play Services data map (not the real library): keys to serializable values, which
// turns to bytes and back with Java serialization.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

public class i
{
    private TreeMap<String, Serializable> values = new TreeMap<>();

    /** Put all. */
    public void a(final i other)
    {
        values.putAll(other.values);
    }

    /** Put. */
    public void a(final String key, final Serializable value)
    {
        values.put(key, value);
    }

    /** Keys. */
    public Set<String> b()
    {
        return values.keySet();
    }

    /** Contains. */
    public boolean a(final String key)
    {
        return values.containsKey(key);
    }

    /** Get. */
    public Object c(final String key)
    {
        return values.get(key);
    }

    /** To bytes. */
    public byte[] d()
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // This writes the whole TreeMap with Java serialization, unlike Play Services, whose
            // data maps use their own byte encoding, so these bytes won't read as real ones.
            out.writeObject(values);
        }
        catch (final IOException ex)
        {
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }

    /** From bytes. */
    @SuppressWarnings("unchecked")
    public static i a(final byte[] bytes)
    {
        final i map = new i();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)))
        {
            map.values = (TreeMap<String, Serializable>) in.readObject();
        }
        catch (final IOException | ClassNotFoundException ex)
        {
            throw new IllegalArgumentException("not a data map", ex);
        }
        return map;
    }
}

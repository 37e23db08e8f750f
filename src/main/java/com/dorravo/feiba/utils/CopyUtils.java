/*
 * Deep-copies a list by serializing it into a byte array and reading it back, so the copy shares
 * no element objects with the source. The list and every object reachable from it must be
 * Serializable; otherwise writeObject throws NotSerializableException, which is an IOException.
 */
package com.dorravo.feiba.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 集合深拷贝（元素须实现 Serializable）
 */
public class CopyUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        // The runtime class of the copy is that of the source list, for example ArrayList.
        List<T> dest = (List<T>) in.readObject();
        in.close();
        return dest;
    }
}

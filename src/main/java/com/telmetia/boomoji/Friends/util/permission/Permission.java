/*
 * Immutable value with public final fields, compared by all three of them.
 */
package com.telmetia.boomoji.Friends.util.permission;

/**
 * One permission's answer: its name, whether it is granted, and whether the system asks the app
 * to show a rationale (false after "don't ask again").
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Permission that = (Permission) o;
        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
        // name is dereferenced here and in hashCode, so a Permission built with a null name throws
        // NullPointerException on equals or hashCode.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with the factor 31, so equal objects give equal
        // hashes; two granted, no-rationale entries with the same name hash alike.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}

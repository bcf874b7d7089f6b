package com.lanrilia.voice2text2.utils;

/**
 * Compares dotted version names part by part, as numbers: "1.10.0" is newer than "1.9".
 */
public class VersionUtils {
    /** 1 when version1 is newer than version2, 0 when they are equal, -1 when it is older. */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }
}

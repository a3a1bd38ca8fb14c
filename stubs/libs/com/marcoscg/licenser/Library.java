// Stand-in for Licenser (not served here): one library to list, with its page and its licence.
package com.marcoscg.licenser;

/**
 * A library's name, the address of its licence or project page, and its licence.
 */
public class Library {
    final String title;
    final String url;
    final License license;

    public Library(String title, String url, License license) {
        this.title = title;
        this.url = url;
        this.license = license;
    }
}

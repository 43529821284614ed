/*
 * Supplies the content of an about screen by overriding two methods of a_2. a(Context) fills four
 * com.a.a.d.a.a_2 groups with entries and joins them in a fixed order, and a() returns the
 * constant text "About". Entries built with a c callback open a web address through an ACTION_VIEW
 * intent when that callback's a() runs. The last entry carries a string resource instead of a
 * link.
 */
package com.solnotia.bravetouchlock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.a.a.a_2;
import com.a.a.c.c;
import com.a.a.c.d;

public class AboutUsActivity extends a_2 {

    /**
     * Every group is built the same way: its first entry comes from a d.a chain, and each later
     * entry from a com.a.a.c.a.a_2 chain. Each chain is closed with a() before the result is
     * passed to the group's a(...).
     */
    @Override
    protected com.a.a.d.b a(Context context) {
        com.a.a.d.a.a_2 about_version_section = new com.a.a.d.a.a_2();
        about_version_section.a(new d.a()
                .a("Brave Touch Lock")
                .a(R.drawable.ic_favorite_black_48dp)
                .a()
        );
        about_version_section.a(new com.a.a.c.a.a_2()
                .a("Version")
                .b("1.0.0")
                .b(R.drawable.ic_about_info)
                .a()
        );

        com.a.a.d.a.a_2 about_author_section = new com.a.a.d.a.a_2();
        about_author_section.a(new d.a()
                .a("Author")
                .a(R.drawable.ic_about_person)
                .a()
        );
        // Unlike the other linked entries, this chain passes no drawable through b(int), so only
        // text and a callback are set.
        about_author_section.a(new com.a.a.c.a.a_2()
                .a("Sam Example")
                .b("United Kingdom")
                .a(new c() {
                    @Override
                    public void a() {
                        // ACTION_VIEW with an https Uri lets the system choose a browser or an app
                        // that claims the address; each linked entry below repeats this pattern
                        // with its own address.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/samexample/"));
                        startActivity(intent);
                    }
                })
                .a()
        );
        about_author_section.a(new com.a.a.c.a.a_2()
                .a("Twitter")
                .b("@samexample")
                .b(R.drawable.twitter)
                .a(new c() {
                    @Override
                    public void a() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/samexample"));
                        startActivity(intent);
                    }
                })
                .a()
        );

        com.a.a.d.a.a_2 about_links_section = new com.a.a.d.a.a_2();
        about_links_section.a(new d.a()
                .a("Visit")
                .a(R.drawable.ic_dashboard_black_24dp)
                .a()
        );
        about_links_section.a(new com.a.a.c.a.a_2()
                .a("Website")
                .b("vendor.example")
                .b(R.drawable.ic_web_black_24dp)
                .a(new c() {
                    @Override
                    public void a() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"));
                        startActivity(intent);
                    }
                })
                .a()
        );
        about_links_section.a(new com.a.a.c.a.a_2()
                .a("Twitter")
                .b("@examplevendor")
                .b(R.drawable.twitter)
                .a(new c() {
                    @Override
                    public void a() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplevendor"));
                        startActivity(intent);
                    }
                })
                .a()
        );
        com.a.a.d.a.a_2 about_eula_section = new com.a.a.d.a.a_2();
        about_eula_section.a(new d.a()
                .a("EULA")
                .a(R.drawable.ic_receipt_black_24dp)
                .a()
        );
        // The text for this entry is passed as the resource id R.string.eula to a(int), so editing
        // that string resource changes it without touching this code.
        about_eula_section.a(new com.a.a.c.a.a_2()
                .a("EULA Agreement")
                .a(R.string.eula)
                .a()
        );

        // The groups are joined in this order: version, author, links, EULA. Each group's a() is
        // called here, after all of its entries have been added.
        return new com.a.a.d.b.a()
                .a(about_version_section.a())
                .a(about_author_section.a())
                .a(about_links_section.a())
                .a(about_eula_section.a())
                .a();
    }

    /**
     * Returns a literal, not a string resource, so this text is not localized.
     */
    @Override
    protected CharSequence a() {
        return "About";
    }
}

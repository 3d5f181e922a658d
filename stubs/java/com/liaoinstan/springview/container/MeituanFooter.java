// Stand-in for SpringView's MeituanFooter (com.liaoinstan.springview), not served: the load-more footer.
package com.liaoinstan.springview.container;

import android.content.Context;

/** The footer has no frames of its own here, so it is the frameless header: a spinning progress bar. */
public class MeituanFooter extends MeituanHeader {

    public MeituanFooter(Context context) {
        super(context);
    }
}

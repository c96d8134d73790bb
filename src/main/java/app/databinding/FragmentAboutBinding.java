/*
 * Holds, in final fields set once by the constructor, the about screen's top layout and the four
 * image views and version text that code reads. Nothing here finds or inflates views; the caller
 * passes them in.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_about that AboutFragment uses.
 */
public final class FragmentAboutBinding {
    public final ConstraintLayout root;
    public final ImageView ivGithub;
    public final ImageView ivLinkedin;
    public final ImageView ivMail;
    public final ImageView ivWebsite;
    public final TextView tvVersion;

    public FragmentAboutBinding(ConstraintLayout root, ImageView ivGithub, ImageView ivLinkedin, ImageView ivMail,
                                ImageView ivWebsite, TextView tvVersion) {
        this.root = root;
        this.ivGithub = ivGithub;
        this.ivLinkedin = ivLinkedin;
        this.ivMail = ivMail;
        this.ivWebsite = ivWebsite;
        this.tvVersion = tvVersion;
    }
}

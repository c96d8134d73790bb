/*
 * Builds the about screen: onCreateView inflates the layout, requires each of ten child views to
 * be present and keeps the root, four icon views and the version text in binding. onViewCreated
 * needs that binding to be set already. It reads the mail and link strings from resources, writes
 * an app version line from the package manager and gives each icon a click listener. Those
 * listeners start mail or view intents, and LinkClickListener calls back into openUrl. Any
 * throwable raised in onViewCreated is rethrown unchanged, checked ones included.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.databinding.FragmentAboutBinding;
import app.ui.alarms.ForwardingClickListener;

public final class AboutFragment extends Fragment {

    public static final int REQUEST_NONE = 0;

    /**
     * Null until onCreateView has found every required view; onViewCreated reads it and cannot set
     * its listeners without it.
     */
    public FragmentAboutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        f2.d_2.g(inflater, "inflater");
        View inflated = inflater.inflate(pl.prinonor.onetimealarm.R.layout.fragment_about, container, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // code falls out of the nested ifs with that id still in i; for example a missing ivMail
        // leaves i at ivMail's id, and the exception message names that view.
        int i = pl.prinonor.onetimealarm.R.id.ivGithub;
        ImageView ivGithub = (ImageView) ViewBindings.findChildViewById(inflated, pl.prinonor.onetimealarm.R.id.ivGithub);
        if (ivGithub != null) {
            i = pl.prinonor.onetimealarm.R.id.ivLinkedin;
            ImageView ivLinkedin = (ImageView) ViewBindings.findChildViewById(inflated,
                    pl.prinonor.onetimealarm.R.id.ivLinkedin);
            if (ivLinkedin != null) {
                // ivLogo, ivSignature, tvContact, tvMedia and tvThanks are looked up only to
                // require that they exist; none of them is stored in the binding.
                i = pl.prinonor.onetimealarm.R.id.ivLogo;
                ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(inflated,
                        pl.prinonor.onetimealarm.R.id.ivLogo);
                if (ivLogo != null) {
                    i = pl.prinonor.onetimealarm.R.id.ivMail;
                    ImageView ivMail = (ImageView) ViewBindings.findChildViewById(inflated,
                            pl.prinonor.onetimealarm.R.id.ivMail);
                    if (ivMail != null) {
                        i = pl.prinonor.onetimealarm.R.id.ivSignature;
                        ImageView ivSignature = (ImageView) ViewBindings.findChildViewById(inflated,
                                pl.prinonor.onetimealarm.R.id.ivSignature);
                        if (ivSignature != null) {
                            i = pl.prinonor.onetimealarm.R.id.ivWebsite;
                            ImageView ivWebsite = (ImageView) ViewBindings.findChildViewById(inflated,
                                    pl.prinonor.onetimealarm.R.id.ivWebsite);
                            if (ivWebsite != null) {
                                i = pl.prinonor.onetimealarm.R.id.tvContact;
                                TextView tvContact = (TextView) ViewBindings.findChildViewById(inflated,
                                        pl.prinonor.onetimealarm.R.id.tvContact);
                                if (tvContact != null) {
                                    i = pl.prinonor.onetimealarm.R.id.tvMedia;
                                    TextView tvMedia = (TextView) ViewBindings.findChildViewById(inflated,
                                            pl.prinonor.onetimealarm.R.id.tvMedia);
                                    if (tvMedia != null) {
                                        i = pl.prinonor.onetimealarm.R.id.tvThanks;
                                        TextView tvThanks = (TextView) ViewBindings.findChildViewById(inflated,
                                                pl.prinonor.onetimealarm.R.id.tvThanks);
                                        if (tvThanks != null) {
                                            i = pl.prinonor.onetimealarm.R.id.tvVersion;
                                            TextView tvVersion = (TextView) ViewBindings.findChildViewById(inflated,
                                                    pl.prinonor.onetimealarm.R.id.tvVersion);
                                            if (tvVersion != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // binding keeps just the root, four of the icons and
                                                // tvVersion.
                                                binding=new FragmentAboutBinding((ConstraintLayout)inflated, ivGithub, ivLinkedin,
                                                        ivMail,
                                                        ivWebsite, tvVersion);
                                                ConstraintLayout root = (ConstraintLayout)inflated;
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String prefix = "Missing required view with ID: ";
        // Reached only after a failed lookup; getResourceName turns the id left in i into its full
        // resource name, which is appended to the prefix to form the exception message.
        String resourceName = inflated.getResources().getResourceName(i);
        throw new NullPointerException(prefix.concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The whole body sits in one try so that the checked exception getPackageInfo can throw
        // leaves through sneakyThrow instead of being declared on this override.
        try {
            f2.d_2.g(view, "view");
            String mailSubject = getString(pl.prinonor.onetimealarm.R.string.mail_subject);
            f2.d_2.f(mailSubject,
                    "getString(R.string.mail_subject)");
            String mailAddress = getString(pl.prinonor.onetimealarm.R.string.mail_address);
            f2.d_2.f(mailAddress,
                    "getString(R.string.mail_address)");
            String websiteUrl = getString(pl.prinonor.onetimealarm.R.string.website_url);
            f2.d_2.f(websiteUrl,
                    "getString(R.string.website_url)");
            String githubUrl = getString(pl.prinonor.onetimealarm.R.string.github_url);
            f2.d_2.f(githubUrl,
                    "getString(R.string.github_url)");
            String linkedinUrl = getString(pl.prinonor.onetimealarm.R.string.linkedin_url);
            f2.d_2.f(linkedinUrl,
                    "getString(R.string.linkedin_url)");
            // getContext returns null while the fragment is detached; then packageName or
            // packageManager stays null, getPackageInfo is skipped and packageInfo stays null.
            Context context = getContext();
            String packageName = context != null ? context.getPackageName() : null;
            context = getContext();
            PackageManager packageManager = context != null ? context.getPackageManager() : null;
            PackageInfo packageInfo = null;
            if (packageName != null && packageManager != null) {
                // Flags 0 asks only for the basic package info, which includes versionName; an
                // unknown package name throws PackageManager.NameNotFoundException.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }

            // The text is version_info, a comma and a space, version, a space and then
            // versionName; with packageInfo null, string concatenation appends the text null in
            // its place.
            String appVersion = getString(pl.prinonor.onetimealarm.R.string.version_info) + ", " +
                    getString(pl.prinonor.onetimealarm.R.string.version) + " " +
                    (packageInfo != null ? packageInfo.versionName : null);
            // binding is reread and checked before each use; if it is null the matching branch
            // calls f2.d_2.y with "binding" and, should that call return, throw null raises a
            // NullPointerException, so no listener after that point is set.
            FragmentAboutBinding views = binding;
            if (binding != null) {
                views.tvVersion.setText(appVersion);
                views = binding;
                if (binding != null) {
                    // The mail icon's listener gets the address and subject read above and starts
                    // its intent through this fragment.
                    views.ivMail.setOnClickListener(new EmailClickListener(this, mailAddress,mailSubject));
                    views = binding;
                    if (binding != null) {
                        // LinkClickListener opens its URL through openUrl with either kind; 0 here
                        // and 1 for the website icon change only the string it passes to its
                        // checks.
                        views.ivLinkedin.setOnClickListener(new LinkClickListener(this, linkedinUrl, 0));
                        views = binding;
                        if (binding != null) {
                            views.ivGithub.setOnClickListener(new ForwardingClickListener(this,githubUrl,1));
                            views = binding;
                            if (binding != null) {
                                views.ivWebsite.setOnClickListener(new LinkClickListener(this, websiteUrl, 1));
                                return;
                            }
                            f2.d_2.y("binding");
                            throw null;
                        }
                        f2.d_2.y("binding");
                        throw null;
                    }
                    f2.d_2.y("binding");
                    throw null;
                }

                f2.d_2.y("binding");
                throw null;
            }

            f2.d_2.y("binding");
            throw null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this rethrows the caught object itself and the outer
            // throw is never reached.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Fragment.startActivity throws IllegalStateException when the fragment is not attached, and
     * ActivityNotFoundException surfaces if no installed app handles the VIEW intent for this URI.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(intent);
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast to T is not checked at run time and the original
        // throwable propagates as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}

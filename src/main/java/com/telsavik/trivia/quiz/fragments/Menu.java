/*
 * Builds the main menu screen: a pulsing play button that opens the level list, a sound switch
 * backed by TinyDB, three share buttons, and an arc menu of five actions (sound panel, coin
 * purchase dialog, rating, developer page, feedback). The coin balance lives under the TinyDB key
 * "coins" and is copied into the activity's txtCoin view whenever it changes or the menu resumes.
 * A Facebook or Google+ share rewards coins only the first time, tracked by a separate flag per
 * network. onResume must run before the play button is used, because it creates the Levels
 * fragment that the button and switchFragment push.
 */
package com.telsavik.trivia.quiz.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.HomeActivity;
import com.telsavik.trivia.quiz.Twitter;
import com.telsavik.trivia.quiz.adapter.SettingItem;
import com.telsavik.trivia.quiz.adapter.SettingsAdapter;
import com.telsavik.trivia.quiz.arc_menu.ArcMenu;
import com.telsavik.trivia.quiz.utiles.AnimateLayout;
import com.telsavik.trivia.quiz.utiles.ConnectionDetector;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.ToastMsg;
import com.telsavik.trivia.quiz.utiles.Utiles;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class Menu extends Fragment {

    /**
     * The index of each drawable is the position the arc menu's click switch receives: 0 toggles
     * the sound panel, 1 opens the coin dialog, 2 rates the app, 3 opens the developer page, 4
     * sends feedback.
     */
    private static final int[] ITEM_DRAWABLES = {R.drawable.hover_sound, R.drawable.hover_coins, R.drawable.hover_rate_us, R.drawable.hover_developer, R.drawable.hover_feedback};
    AnimateLayout soundLayout;
    TinyDB td;
    ShareDialog shareDialog;
    /**
     * Replaced with a new Levels instance in every onResume, so the play button always pushes a
     * fresh fragment.
     */
    Fragment nextFragment;
    MediaPlayer mp_click;
    /**
     * Refilled by earnCoinsData each time the coin dialog opens; the index of an item is the list
     * position that the dialog's click handler maps to a purchase.
     */
    List<SettingItem> settingItems = new ArrayList<>();
    /**
     * Only the Google+ share is started from this fragment with this code, so onActivityResult
     * here rewards only that share. The Twitter screen is started through the activity with
     * HomeActivity.TWITTER_REQUEST_CODE, so its result goes to the activity.
     */
    static final int SHARE_REQUEST_CODE = 333;
    /**
     * Mirrors the stored "play_sound" flag, which the switch's listener rewrites on every toggle.
     */
    private SwitchButton soundPef;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_layout, container, false);
        // Share results reach the callback registered in the Facebook click handler through
        // HomeActivity's callbackManager field.
        shareDialog = new ShareDialog(getActivity());

        td = new TinyDB(getActivity());
        Utiles.getCustomFont(getActivity(), "roboto_regular");
        // One player is shared by every click sound. It is rewound before it is restarted, so
        // toggling the switch quickly replays the sound and never overlaps it.
        mp_click = MediaPlayer.create(getActivity(), R.raw.click);
        ArcMenu arcMenu = (ArcMenu) view.findViewById(R.id.arc_menu);
        initArcMenu(arcMenu, ITEM_DRAWABLES);

        soundLayout = (AnimateLayout) view.findViewById(R.id.soundLayout);
        // The sound panel starts hidden each time the view is built; arc item 0 shows or hides it.
        soundLayout.hide();
        soundPef = (SwitchButton) view.findViewById(R.id.soundPef);
        // The stored state is applied before the listener is attached, so this initial setChecked
        // neither writes the flag back nor plays the click sound.
        if (td.getBoolean("play_sound")) {
            soundPef.setChecked(true);
        } else {
            soundPef.setChecked(false);
        }
        soundPef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Switching off only stores false; switching on stores true and plays the click,
                // so the sound confirms that sound is now enabled.
                if (!isChecked) {
                    td.putBoolean("play_sound", false);
                } else {
                    td.putBoolean("play_sound", true);
                    // rewind instead of stop, a stopped player cannot be started again
                    if (mp_click.isPlaying()) {
                        mp_click.seekTo(0);
                    }
                    mp_click.start();
                }
            }
        });


        // The scale animation keeps the play button pulsing until it is clicked; the click clears
        // it before the menu is replaced.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        ImageButton btn = (ImageButton) view.findViewById(R.id.imgPlay);
        btn.startAnimation(animation);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.clearAnimation();
                // Uses the same transaction as switchFragment: replaces the holder and adds the
                // change to the back stack under the class name, so Back returns to this menu with
                // the reverse slide animations.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.holder, nextFragment).addToBackStack(nextFragment.getClass().getName()).commit();
            }
        });
        view.findViewById(R.id.imgfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every share and link action checks the network first and shows the no_internet
                // toast when offline.
                if (ConnectionDetector.isNetworkPresent(getActivity())) {
                    // When the share dialog cannot show link content, the click does nothing and
                    // gives no message.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentTitle(Utiles.shareTitle)
                                .setImageUrl(Uri.parse(Utiles.sharePicture))
                                .setContentDescription(Utiles.fbDescription)
                                .setContentUrl(Uri.parse(Utiles.shareLink))
                                .build();

                        // A callback is registered on every click, just before the dialog is
                        // shown.
                        shareDialog.registerCallback(((HomeActivity) getActivity()).callbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                // The share_fb flag limits the reward to the first successful
                                // share. For example, with 60 coins stored and a reward of 20, the
                                // stored balance becomes 80 and the header shows 80; later shares
                                // only show the message without points.
                                if (!td.getBoolean("share_fb")) {
                                    td.putBoolean("share_fb", true);
                                    ToastMsg.Toast(getActivity(), Utiles.shareCongrats);
                                    td.putInt("coins", td.getInt("coins") + Utiles.share_coins);
                                    ((TextView) getActivity().findViewById(R.id.txtCoin)).setText(td.getInt("coins") + "");
                                } else {
                                    ToastMsg.Toast(getActivity(), Utiles.shareCongratWithoutPoint);
                                }
                                Log.e("Menu", "Facebook Share Success");
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(FacebookException error) {
                                // Every Facebook error gets the same generic unknown message.
                                ToastMsg.Toast(getActivity(), R.string.unknown);
                            }
                        });
                        shareDialog.show(linkContent);
                    }

                } else {
                    ToastMsg.Toast(getActivity(), R.string.no_internet);
                }

            }
        });
        view.findViewById(R.id.imgtw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isNetworkPresent(getActivity())) {
                    Intent intent = new Intent(getActivity(), Twitter.class);
                    // Started from the activity rather than from this fragment, so this fragment's
                    // onActivityResult never sees the Twitter result.
                    getActivity().startActivityForResult(intent, HomeActivity.TWITTER_REQUEST_CODE);
                } else {
                    ToastMsg.Toast(getActivity(), R.string.no_internet);
                }

            }
        });
        view.findViewById(R.id.imggoogle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isNetworkPresent(getActivity())) {
                    Intent shareIntent = new PlusShare.Builder(getActivity())
                            .setType("text/plain")
                            .setText(Utiles.shareTitle)
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telsavik.eknapsackshadow"))
                            .getIntent();

                    // Started from the fragment, so the result arrives in this class's
                    // onActivityResult with SHARE_REQUEST_CODE.
                    startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
                } else {
                    ToastMsg.Toast(getActivity(), R.string.no_internet);
                }

            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are only passed to the superclass.
        if (requestCode == SHARE_REQUEST_CODE) {
            // Cancelled or failed shares give no coins and show no message.
            if (Activity.RESULT_OK == resultCode) {
                // share_google is a flag separate from share_fb, so each network can grant the
                // share reward once.
                if (!td.getBoolean("share_google")) {
                    td.putBoolean("share_google", true);
                    ToastMsg.Toast(getActivity(), Utiles.shareCongrats);
                    td.putInt("coins", td.getInt("coins") + Utiles.share_coins);
                    ((TextView) getActivity().findViewById(R.id.txtCoin)).setText(td.getInt("coins") + "");
                } else {
                    ToastMsg.Toast(getActivity(), Utiles.shareCongratWithoutPoint);
                }
            }
        }
    }

    /**
     * Can be called from outside as well as reached from the play button; it needs nextFragment,
     * which only onResume sets.
     */
    public void switchFragment() {
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.holder, nextFragment).addToBackStack(nextFragment.getClass().getName()).commit();

    }

    /**
     * Rebuilds the product list, then shows it in a dialog with no title and a transparent
     * background that closes on an outside touch or on the close button.
     */
    private void coinsDialog() {
        earnCoinsData();
        final Dialog coinsDialog = new Dialog(getActivity());
        coinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        coinsDialog.setContentView(R.layout.settings_layout);
        coinsDialog.setCanceledOnTouchOutside(true);
        TextView dialogTitle = (TextView) coinsDialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText("Get Coins");
        ListView lv = (ListView) coinsDialog.findViewById(R.id.stListView);
        lv.setAdapter(new SettingsAdapter(getActivity(), settingItems));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions 0 to 3 map to the first four products; any other position, which
                // is 4 with the five items from earnCoinsData, buys the fifth product. Reordering
                // earnCoinsData must be matched here.
                if (position == 0) {
                    ((HomeActivity) getActivity()).buyClick("com.telsavik.eknapsackshadow.coin1");
                } else if (position == 1) {
                    ((HomeActivity) getActivity()).buyClick("com.telsavik.eknapsackshadow.coin2");
                } else if (position == 2) {
                    ((HomeActivity) getActivity()).buyClick("com.telsavik.eknapsackshadow.coin3");
                } else if (position == 3) {
                    ((HomeActivity) getActivity()).buyClick("com.telsavik.eknapsackshadow.coin4");
                } else {
                    ((HomeActivity) getActivity()).buyClick("com.telsavik.eknapsackshadow.coin5");
                }
            }
        });
        coinsDialog.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coinsDialog.dismiss();
            }
        });
        coinsDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.txtLevel)).setText("Choose Option");
        if (td != null)
            ((TextView) (getActivity().findViewById(R.id.txtCoin))).setText(td.getInt("coins") + "");
        AppEventsLogger.activateApp(getActivity());
        nextFragment = new Levels();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player made in onCreateView, which makes a new one for the next view.
        mp_click.release();
    }

    /**
     * Clearing first keeps reopened dialogs from showing duplicate rows; the order of the items
     * here is the order the purchase mapping in coinsDialog expects.
     */
    private void earnCoinsData() {
        settingItems.clear();
        settingItems.add(new SettingItem(R.drawable.coin, "200 coins", false, "$0.99"));
        settingItems.add(new SettingItem(R.drawable.coin1, "420 coins", false, "$1.99"));
        settingItems.add(new SettingItem(R.drawable.coin2, "1100 coins", false, "$4.99"));
        settingItems.add(new SettingItem(R.drawable.coin3, "2250 coins", false, "$9.99"));
        settingItems.add(new SettingItem(R.drawable.coin4, "4600 coins", false, "$19.99"));
    }

    /**
     * Adds one ImageView per drawable; copying the loop index into the final local gives each
     * listener its own position.
     */
    private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
        final int itemCount = itemDrawables.length;
        for (int i = 0; i < itemCount; i++) {
            ImageView item = new ImageView(getActivity());
            item.setImageResource(itemDrawables[i]);
            final int position = i;
            menu.addItem(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0:
                            if (soundLayout.isVisible()) {
                                soundLayout.hide();
                            } else {
                                soundLayout.show();
                            }
                            break;
                        case 1:
                            coinsDialog();
                            break;
                        case 2:
                            // Tries the store app through a market URI first and falls back to the
                            // store's web page when no app can handle that URI.
                            if (ConnectionDetector.isNetworkPresent(getActivity())) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                                }
                            } else {
                                ToastMsg.Toast(getActivity(), R.string.no_internet);
                            }
                            break;
                        case 3:
                            if (ConnectionDetector.isNetworkPresent(getActivity())) {
                                try {
                                    // The developer page has no fallback; if no app can open it,
                                    // nothing is shown.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    // no app can open the link; ignored
                                }
                            } else {
                                ToastMsg.Toast(getActivity(), R.string.no_internet);
                            }
                            break;
                        case 4:
                            // Builds an email intent addressed to the feedback address, with the
                            // app name in the subject and an empty body, and offers it through a
                            // chooser; a toast appears when no email app is installed.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("message/rfc822");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@quizapp.example"});
                            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + getResources().getString(R.string.app_name));
                            i.putExtra(Intent.EXTRA_TEXT, "");
                            try {
                                startActivity(Intent.createChooser(i, "Send feedback..."));
                            } catch (android.content.ActivityNotFoundException ex) {
                                ToastMsg.Toast(getActivity(), "There are no email clients installed.");
                            }

                            break;

                        // Never reached while ITEM_DRAWABLES holds five entries, because positions
                        // run from 0 to 4; it repeats the rating action.
                        default:
                            if (ConnectionDetector.isNetworkPresent(getActivity())) {
                                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            } else {
                                ToastMsg.Toast(getActivity(), R.string.no_internet);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Utiles.reload works as a static guard: the call does nothing while it is set. Detaching and
     * attaching the top child fragment in one transaction rebuilds its view, and
     * commitAllowingStateLoss lets this run after the state is saved. The flag is cleared only
     * when a top fragment was found; otherwise it stays set and later calls do nothing.
     */
    public void reload() {
        if (!Utiles.reload) {
            Utiles.reload = true;
            Fragment frag = getTop();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (frag != null) {
                ft.detach(frag);
                ft.attach(frag);
                Utiles.reload = false;
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Reads the name of the newest entry on the child back stack and looks up the fragment whose
     * tag equals that name, so child fragments must be added with a tag equal to their back-stack
     * name. The child back stack must hold at least one entry.
     */
    public Fragment getTop() {
        FragmentManager transaction = getChildFragmentManager();
        FragmentManager.BackStackEntry backEntry = transaction.getBackStackEntryAt(transaction.getBackStackEntryCount() - 1);
        String entryName = backEntry.getName();
        Fragment fragment = transaction.findFragmentByTag(entryName);
        return fragment;
    }
}

/*
 * Collects the dialog content in fields through chained setters and turns it into a u_2 only in
 * create(), so setter order does not matter and the same builder can create again. Every alias,
 * named or short, forwards to one of the plain setters, and each of those only stores a value.
 * create() reuses the instance that getMessageView() may have made ahead and fills it from the
 * fields. It wraps each button listener so the clicked button is recorded in clickedButton, and
 * keeps the result in dialog for later getMessageView() calls.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torviria.widget.dialog.u_2;

import java.util.List;

/**
 * Builds the app's alert dialog (the library's VDialog): title, message, a custom view or a list
 * of items, up to three buttons and the cancel and dismiss behaviour. The short names are the
 * builder's calls under their minified names (W/X title, K/L message, S/T positive, M/N negative,
 * O neutral, Y view, H cancelable, R dismiss, Q cancel, J items, U single choice, G_2/H_2 create).
 * The style (-1 to -4) is the dialog type the caller asked for; a button's listener may replace it
 * with the choice made (0, 1, ...), which the dismiss listener then reads.
 */
public class SpaceVDialogBuilder {

    private final Context context;
    private int customStyle;
    private CharSequence title;
    private CharSequence message;
    private CharSequence subMessage;
    private int iconRes;
    private View view;
    private CharSequence[] items;
    /**
     * -1 means no item starts checked; createItemsView checks an item only when the index is
     * inside the items array.
     */
    private int checkedItem = -1;
    private boolean singleChoice;
    private DialogInterface.OnClickListener itemsListener;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;
    /**
     * create() applies this to both setCancelable and setCanceledOnTouchOutside, so this builder
     * cannot set the two apart.
     */
    private boolean cancelable = true;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean lifecycleAutoDismiss;
    /**
     * The button wrapper in setButton writes this before the caller's listener runs, so that
     * listener already sees the new value. Every dialog built by this builder writes the same
     * field.
     */
    private int clickedButton;
    /**
     * The dialog last created, or the one getMessageView() made ahead before any create().
     */
    private u_2 dialog;
    /** Whether dialog was made ahead of create() (for its message view), which create() then fills in. */
    private boolean madeAhead;

    public SpaceVDialogBuilder(Context context) {
        this(context, -1);
    }

    /**
     * customStyle is only stored and returned; create() does not read it.
     */
    public SpaceVDialogBuilder(Context context, int customStyle) {
        this.context = context;
        this.customStyle = customStyle;
    }

    public final Context d() {
        return context;
    }

    public final Context getContext() {
        return context;
    }

    public final int getCustomStyle() {
        return customStyle;
    }

    public final void setCustomStyle(int customStyle) {
        this.customStyle = customStyle;
    }

    /**
     * The choice index and the style share one field, so setting a choice overwrites the style the
     * builder was made with.
     */
    public final void setChoiceIndex(int choiceIndex) {
        setCustomStyle(choiceIndex);
    }

    /**
     * The button (DialogInterface.BUTTON_*) last clicked in the built dialog, 0 before any click.
     */
    public final int getClickedButton() {
        return clickedButton;
    }

    public final int getClickType() {
        return clickedButton;
    }

    // Title

    public SpaceVDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public SpaceVDialogBuilder setTitle(int titleRes) {
        // The string is read now, when the setter is called, not at create(), and getText keeps
        // any styling in the resource.
        return setTitle(context.getText(titleRes));
    }

    public SpaceVDialogBuilder setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    public SpaceVDialogBuilder W(int titleRes) {
        return setTitle(titleRes);
    }

    public SpaceVDialogBuilder X(CharSequence title) {
        return setTitle(title);
    }

    /**
     * Shows the drawable above the title.
     */
    public SpaceVDialogBuilder I(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    // Message

    public SpaceVDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SpaceVDialogBuilder setMessage(int messageRes) {
        return setMessage(context.getText(messageRes));
    }

    public SpaceVDialogBuilder setMessageRes(int messageRes) {
        return setMessage(messageRes);
    }

    public SpaceVDialogBuilder setMessageText(CharSequence message) {
        return setMessage(message);
    }

    public SpaceVDialogBuilder K(int messageRes) {
        return setMessage(messageRes);
    }

    public SpaceVDialogBuilder L(CharSequence message) {
        return setMessage(message);
    }

    public SpaceVDialogBuilder Z(CharSequence message) {
        return setMessage(message);
    }

    /**
     * A second line shown under the message.
     */
    public SpaceVDialogBuilder setSubMessage(CharSequence subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public SpaceVDialogBuilder V(int subMessageRes) {
        return setSubMessage(context.getText(subMessageRes));
    }

    // Content

    public SpaceVDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public SpaceVDialogBuilder setCustomView(View view) {
        return setView(view);
    }

    public SpaceVDialogBuilder Y(View view) {
        return setView(view);
    }

    /**
     * A list of items; a click hands the item's index to listener and closes the dialog.
     */
    public SpaceVDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemsListener = listener;
        // Clearing singleChoice lets a plain list replace an earlier U() call. checkedItem is left
        // as it is, but a plain list ignores it.
        this.singleChoice = false;
        return this;
    }

    public SpaceVDialogBuilder J(CharSequence[] items, DialogInterface.OnClickListener listener) {
        return setItems(items, listener);
    }

    public SpaceVDialogBuilder J(List<? extends CharSequence> items, DialogInterface.OnClickListener listener) {
        // A null list throws here. The items are copied into a new array, so later changes to the
        // list do not reach the dialog.
        return setItems(items.toArray(new CharSequence[0]), listener);
    }

    /**
     * A list with one item checked; a click checks the item, hands its index to listener and
     * closes the dialog.
     */
    public SpaceVDialogBuilder U(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        // setItems runs first because it clears singleChoice; setting the flag before it would be
        // undone.
        setItems(items, listener);
        this.checkedItem = checkedItem;
        this.singleChoice = true;
        return this;
    }

    // Buttons

    public SpaceVDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SpaceVDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textRes), listener);
    }

    public SpaceVDialogBuilder setPositiveRes(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public SpaceVDialogBuilder setPositiveButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public SpaceVDialogBuilder S(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public SpaceVDialogBuilder T(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public SpaceVDialogBuilder T(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public SpaceVDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public SpaceVDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textRes), listener);
    }

    public SpaceVDialogBuilder setNegativeRes(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    public SpaceVDialogBuilder setNegativeButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    public SpaceVDialogBuilder M(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    public SpaceVDialogBuilder N(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    public SpaceVDialogBuilder N(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public SpaceVDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.neutralText = text;
        this.neutralListener = listener;
        return this;
    }

    public SpaceVDialogBuilder setNeutralButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNeutralButton(context.getText(textRes), listener);
    }

    /**
     * A neutral button that only closes the dialog.
     */
    public SpaceVDialogBuilder setNeutralButton(int textRes) {
        // A null listener still gets the wrapper from setButton, so the click is recorded in
        // clickedButton.
        return setNeutralButton(textRes, null);
    }

    public SpaceVDialogBuilder setNeutralButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        return setNeutralButton(textRes, listener);
    }

    public SpaceVDialogBuilder O(int textRes, DialogInterface.OnClickListener listener) {
        return setNeutralButton(textRes, listener);
    }

    // Behaviour

    public SpaceVDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SpaceVDialogBuilder H(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public SpaceVDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public SpaceVDialogBuilder R(DialogInterface.OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    public SpaceVDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public SpaceVDialogBuilder Q(DialogInterface.OnCancelListener listener) {
        return setOnCancelListener(listener);
    }

    /**
     * The built dialog closes itself when the activity that shows it is destroyed.
     */
    public SpaceVDialogBuilder enableLifecycleAutoDismiss() {
        this.lifecycleAutoDismiss = true;
        return this;
    }

    // Build

    public u_2 create() {
        // A dialog made ahead by getMessageView() is used only once. Clearing madeAhead makes the
        // next create() build a fresh instance.
        final u_2 created = madeAhead ? dialog : new u_2(context);
        madeAhead = false;
        created.setTitle(title);
        // 0 means no icon; otherwise the icon is set as the top compound drawable and the other
        // three sides are left empty.
        if (iconRes != 0) {
            created.h().setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        // Example: message "Upload" and subMessage "50%" give "Upload\n50%". With no message the
        // subMessage stands alone, and with an empty subMessage the message is set as it is, null
        // included.
        if (subMessage != null && subMessage.length() > 0) {
            created.setMessage(message == null || message.length() == 0 ? subMessage
                    : new StringBuilder(message).append('\n').append(subMessage));
        } else {
            created.setMessage(message);
        }
        // Items win over a custom view: when both are set, the view is ignored.
        if (items != null) {
            created.setView(createItemsView(created));
        } else {
            created.setView(view);
        }
        // A null text skips that button, so only buttons that were given a text appear.
        setButton(created, DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        setButton(created, DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        setButton(created, DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        created.setCancelable(cancelable);
        created.setCanceledOnTouchOutside(cancelable);
        created.setOnDismissListener(dismissListener);
        created.setOnCancelListener(cancelListener);
        // Works only when the context itself is a LifecycleOwner; with any other context the flag
        // has no effect.
        if (lifecycleAutoDismiss && context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // The isShowing check means a dialog that is already closed, or was never shown,
                // is not dismissed again.
                if (event == Lifecycle.Event.ON_DESTROY && created.isShowing()) {
                    created.dismiss();
                }
            });
        }
        dialog = created;
        return created;
    }

    public u_2 G_2() {
        return create();
    }

    public u_2 H_2() {
        return create();
    }

    public u_2 build() {
        return create();
    }

    public u_2 buildDialog() {
        return create();
    }

    public u_2 createDialog() {
        return create();
    }

    /**
     * The message view of the dialog last built; asked before the first create() (as the upload
     * dialog keeps it to show its percentage), that of the dialog create() will return.
     */
    public final android.widget.TextView getMessageView() {
        // Repeated calls before create() share one made-ahead instance, which create() then fills.
        if (dialog == null) {
            dialog = new u_2(context);
            madeAhead = true;
        }
        return dialog.g();
    }

    private void setButton(u_2 created, final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
        if (text == null) {
            return;
        }
        created.setButton(which, text, (dialogInterface, button) -> {
            // Recorded before the listener runs, so the listener can read getClickedButton();
            // button is the which value the dialog passes.
            clickedButton = button;
            if (listener != null) {
                listener.onClick(dialogInterface, button);
            }
        });
    }

    private View createItemsView(final u_2 created) {
        ListView listView = new ListView(context);
        listView.setDivider(null);
        if (singleChoice) {
            // The single-choice layout shows a radio mark, and CHOICE_MODE_SINGLE keeps one item
            // checked at a time.
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Example: with three items, a checkedItem of 3 or -1 checks nothing.
            if (checkedItem >= 0 && checkedItem < items.length) {
                listView.setItemChecked(checkedItem, true);
            }
        } else {
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        }
        // itemsListener is the field, read at click time, so a later setItems on this builder
        // changes what an already built dialog calls. items and the choice mode were fixed when
        // this view was made.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (itemsListener != null) {
                // The dialog itself is passed as the DialogInterface and the position as the
                // index; the dialog closes even when there is no listener.
                itemsListener.onClick(created, position);
            }
            created.dismiss();
        });
        return listView;
    }
}

/*
 * Values arrive as newInstance arguments, are copied into fields in onCreate, and may then be
 * replaced by the host through the setters; refreshViews draws the fields into the rows whenever a
 * view exists. Row clicks come back through InfomationItemClickListener to onItemClick, which
 * either calls the host at once or opens a sex or date dialog whose answer becomes a tryChangeSex
 * or tryChangeBirthday request. A dialog never changes a field itself, so a new sex or birthday is
 * shown only after the host calls the matching setter. setIsForBaby has to come before
 * onCreateView, because that is the only place the delete row's visibility is decided.
 */
package com.jalsania.bumpstobabes.user.infomation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Sex;
import com.jalsania.bumpstobabes.utils.SexConfig;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.dialog.DatePickerDialog;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;
import com.jalsania.widgets.image.BumpsImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a person's information (a baby's, or the user's): avatar, nickname, sex and birthday,
 * and for a baby already saved the delete button. Tapping a row asks the host (InfomationListener):
 * the avatar and the nickname are edited by the host, the sex is chosen in a dialog of the
 * configured sexes and the birthday in a date dialog; the host decides what a change does.
 */
public class UserInfomationFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; each pair must use the same
     * key.
     */
    private static final String KEY_SHOW_DELETE = "showDelete";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NICKNAME = "nickName";
    private static final String KEY_SEX = "sexId";
    private static final String KEY_BIRTHDAY = "birthday";
    /** Baby.birthday and UserSession's mark for a birthday not given. */
    static final long NO_BIRTHDAY = Integer.MIN_VALUE;

    /**
     * Null until onCreateView; refreshViews checks only mTextViewNickName to tell whether the
     * views exist.
     */
    protected BumpsImageView mImageViewAvatar;
    protected TextView mTextViewNickName;
    protected TextView mTextViewSex;
    protected TextView mTextViewBirthday;
    protected View mTextViewDelete;

    /**
     * onCreate assigns all of these except mIsForBaby from the arguments, so a setter called
     * before onCreate is overwritten.
     */
    protected boolean mShowDelete;
    protected String mAvatar;
    protected String mNickName;
    protected int mSexId;
    protected long mBirthday;
    /**
     * Not an argument: only setIsForBaby sets it. It picks babyDesc over parentDesc and is one of
     * the two conditions for showing the delete row.
     */
    protected boolean mIsForBaby;

    /**
     * The host activity, held between onAttach and onDetach; every path that reaches the host
     * checks it for null first.
     */
    private InfomationListener mListener;

    /**
     * The values are stored as given: pass NO_BIRTHDAY for no birthday, and an id that
     * SexConfig.getSex returns null for to mean no sex. Both show a please-choose prompt.
     */
    public static UserInfomationFragment newInstance(boolean showDelete, String avatar, String nickName, int sexId,
                                                     long birthday) {
        UserInfomationFragment fragment = new UserInfomationFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_DELETE, showDelete);
        args.putString(KEY_AVATAR, avatar);
        args.putString(KEY_NICKNAME, nickName);
        args.putInt(KEY_SEX, sexId);
        args.putLong(KEY_BIRTHDAY, birthday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement InfomationListener.
        mListener = (InfomationListener) activity;
    }

    @Override
    public void onDetach() {
        // Once this is cleared, a dialog answered after detach no longer reaches the activity.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mShowDelete = args.getBoolean(KEY_SHOW_DELETE);
        mAvatar = args.getString(KEY_AVATAR);
        mNickName = args.getString(KEY_NICKNAME);
        // The defaults -1 and NO_BIRTHDAY apply only when a key is absent, and newInstance always
        // writes both keys.
        mSexId = args.getInt(KEY_SEX, -1);
        mBirthday = args.getLong(KEY_BIRTHDAY, NO_BIRTHDAY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_infomation, container, false);
        mImageViewAvatar = (BumpsImageView) view.findViewById(R.id.mImageViewAvatar);
        mTextViewNickName = (TextView) view.findViewById(R.id.mTextViewNickName);
        mTextViewSex = (TextView) view.findViewById(R.id.mTextViewSex);
        mTextViewBirthday = (TextView) view.findViewById(R.id.mTextViewBirthday);
        mTextViewDelete = view.findViewById(R.id.mTextViewDelete);
        // A single listener serves all five rows; onItemClick tells them apart by view id.
        InfomationItemClickListener clickListener = new InfomationItemClickListener(this);
        for (int id : new int[]{R.id.mLayoutAvatar, R.id.mLayoutNickName, R.id.mLayoutSex, R.id.mLayoutBirthday,
                R.id.mTextViewDelete}) {
            view.findViewById(id).setOnClickListener(clickListener);
        }
        // The delete row shows only when the argument asks for it and setIsForBaby(true) came
        // first; nothing checks this again later.
        mTextViewDelete.setVisibility(mShowDelete && mIsForBaby ? View.VISIBLE : View.GONE);
        refreshViews();
        return view;
    }

    void onItemClick(View view) {
        // After detach a click does nothing at all, not even open a dialog.
        if (mListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.mLayoutAvatar:
                mListener.onItemAvatarClick();
                break;
            case R.id.mLayoutNickName:
                mListener.onItemNickNameClick();
                break;
            case R.id.mLayoutSex:
                chooseSex();
                break;
            case R.id.mLayoutBirthday:
                chooseBirthday();
                break;
            case R.id.mTextViewDelete:
                mListener.onDeleteClick();
                break;
            default:
                break;
        }
    }

    /** The configured sexes, the current one chosen; a choice goes to the host at once. */
    private void chooseSex() {
        List<Sex> sexes = SexConfig.getSexList();
        String[] names = new String[sexes.size()];
        // Stays 0, the first sex, when mSexId matches no entry; if ids repeat, the last match
        // wins.
        int current = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = mIsForBaby ? sexes.get(i).babyDesc : sexes.get(i).parentDesc;
            if (sexes.get(i).id == mSexId) {
                current = i;
            }
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(getActivity(), names);
        // SexChoiceListener ignores the first item event it gets, so it is attached before
        // setCurrentChosenPositon; the preset then uses up that ignored event instead of counting
        // as a choice.
        dialog.setSingleChoiceDialogListener(new SexChoiceListener(this, sexes));
        dialog.setCurrentChosenPositon(current);
        dialog.show();
    }

    void onSexChosen(int sexId) {
        // Choosing the current sex again only closes the dialog, without asking the host.
        if (mListener != null && sexId != mSexId) {
            mListener.tryChangeSex(sexId);
        }
    }

    /** A date dialog on the birthday, or on today when none is given. */
    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the present moment, so with no birthday the dialog opens
        // on today.
        if (mBirthday != NO_BIRTHDAY) {
            calendar.setTimeInMillis(mBirthday);
        }
        // MONTH is zero-based (January is 0) and is passed as is; onBirthdaySet gives it back to
        // Calendar.set, which reads it zero-based too.
        new DatePickerDialog(getActivity(), new BirthdaySetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The chosen day at noon, so the date stays the same in any time zone near this one. */
    void onBirthdaySet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including milliseconds, which the six-argument set leaves
        // alone, so the result is exactly 12:00:00.000 local time on the picked day.
        calendar.clear();
        calendar.set(year, month, day, 12, 0, 0);
        if (mListener != null) {
            // mBirthday is not changed here; only setBirthday changes what the row shows.
            mListener.tryChangeBirthday(calendar.getTimeInMillis());
        }
    }

    /**
     * Nothing is redrawn: the labels use the new value at the next refreshViews, and the delete
     * row only in onCreateView.
     */
    public void setIsForBaby(boolean isForBaby) {
        mIsForBaby = isForBaby;
    }

    /**
     * Each setter stores its value and redraws at once when the view exists, otherwise when
     * onCreateView calls refreshViews.
     */
    public void setAvatar(String avatar) {
        mAvatar = avatar;
        refreshViews();
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
        refreshViews();
    }

    public void setSexId(int sexId) {
        mSexId = sexId;
        refreshViews();
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
        refreshViews();
    }

    /** Before the view exists only the values are kept; onCreateView shows them. */
    private void refreshViews() {
        if (mTextViewNickName == null) {
            return;
        }
        // A null avatar shows the default picture instead of loading one.
        if (mAvatar != null) {
            BumpsImageLoader.displayImage(mAvatar, mImageViewAvatar);
        } else {
            BumpsImageLoader.setResourceImage(mImageViewAvatar, R.drawable.image_default_avatar);
        }
        mTextViewNickName.setText(mNickName);
        // An id SexConfig does not know gives null, which shows the please-choose text.
        Sex sex = SexConfig.getSex(mSexId);
        mTextViewSex.setText(sex == null ? getString(R.string.please_choose_sex)
                : mIsForBaby ? sex.babyDesc : sex.parentDesc);
        // SimpleDateFormat uses the device's default time zone, so a birthday stored at local noon
        // reads as the picked day; Locale.US keeps the digits ASCII.
        mTextViewBirthday.setText(mBirthday == NO_BIRTHDAY ? getString(R.string.please_choose_birthday)
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(mBirthday)));
    }

    /**
     * Implemented by the host activity. The tryChange calls are requests, and the fragment shows
     * the new value only when the matching setter is called.
     */
    public interface InfomationListener {

        void onItemAvatarClick();

        void onItemNickNameClick();

        void tryChangeSex(int sexId);

        void tryChangeBirthday(long birthday);

        void onDeleteClick();
    }
}

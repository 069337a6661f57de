/*
 * Lists the card occasion categories. Each constant binds a numeric value to string resources for
 * its title and text and to a drawable resource for its icon. Values run from 0 to 18 in
 * declaration order, so getValue equals ordinal() for every constant.
 */
package galvaren.com.photocardAndroid.models;

import galvaren.com.photocardAndroid.R;

/**
 * Enum to represent an occasion category item.
 *
 */
public enum OccasionType {
	/**
	 * The arguments are, in order: value, title string, text string and icon drawable.
	 */
	OCCASION_TYPE_INVITATION (0, R.string.theme_category_invitation, R.string.theme_category_inv_text, R.drawable.icon_occasion_invitation),
	OCCASION_TYPE_BABY (1, R.string.theme_category_baby, R.string.theme_category_baby_text, R.drawable.icon_occasion_baby),
	OCCASION_TYPE_BIRTHDAY (2, R.string.theme_category_birthday, R.string.theme_category_birthday_text, R.drawable.icon_occasion_birthday),
	OCCASION_TYPE_THANKS (3, R.string.theme_category_thank_you, R.string.theme_category_thanks_text, R.drawable.icon_occasion_thanks),
	OCCASION_TYPE_MISS_YOU (4, R.string.theme_category_miss_you, R.string.theme_category_missyou_text, R.drawable.icon_occasion_missyou),
	OCCASION_TYPE_GRADUATION (5, R.string.theme_category_graduation, R.string.theme_category_grad_text, R.drawable.icon_occasion_graduation),
	/**
	 * A text id of 0 is not a valid resource id, so resolving getTextResourceId for this constant
	 * throws Resources.NotFoundException, and callers must check for 0.
	 */
	OCCASION_TYPE_ANY (6, R.string.theme_category_any, 0, R.drawable.icon_occasion_anyoccasion),
	OCCASION_TYPE_VAL_DAY (7, R.string.theme_category_valentines, R.string.theme_category_valentine_text, R.drawable.icon_occasion_valentines),
	OCCASION_TYPE_MOTHERS_DAY (8, R.string.theme_category_mothers_day, R.string.theme_category_mothersday_text, R.drawable.icon_occasion_mother),
	OCCASION_TYPE_FATHERS_DAY (9, R.string.theme_category_fathers_day, R.string.theme_category_fathers_text, R.drawable.icon_occasion_father),
	OCCASION_TYPE_EASTER (10, R.string.theme_category_easter, R.string.theme_category_easter_text, R.drawable.icon_occasion_easter),
	OCCASION_TYPE_XMAS (11, R.string.theme_category_xmas, R.string.theme_category_xmas_text, R.drawable.icon_occasion_christmas),
	OCCASION_TYPE_ENGAGEMENT (12, R.string.theme_category_engagement, R.string.theme_category_engagement_text, R.drawable.icon_occasion_engagement),
	/**
	 * From here on the text argument repeats the title resource and the icon id is 0. These six
	 * constants therefore show their title as their text and have no icon drawable.
	 */
	OCCASION_TYPE_HALLOWEEN (13, R.string.theme_category_halloween, R.string.theme_category_halloween, 0),
	OCCASION_TYPE_HANUKKAH (14, R.string.theme_category_hanukkah, R.string.theme_category_hanukkah, 0),
	OCCASION_TYPE_NEW_YEAR (15, R.string.theme_category_new_year, R.string.theme_category_new_year, 0),
	OCCASION_TYPE_CONGRATULATIONS (16, R.string.theme_category_congratulations, R.string.theme_category_congratulations, 0),
	OCCASION_TYPE_SYMPATHY (17, R.string.theme_category_sympathy, R.string.theme_category_sympathy, 0),
	OCCASION_TYPE_THANKSGIVING (18, R.string.theme_category_thanksgiving, R.string.theme_category_thanksgiving, 0);

	/**
	 * Nothing enforces uniqueness, so each value stays distinct only through the listing above.
	 */
	private final int value;
	private  final int titleResourceId;
	private  final int textResourceId;
	private  final int iconResourceId;

	OccasionType(int value, int title, int text, int icon) {
		this.value = value;
		this.titleResourceId = title;
		this.textResourceId = text;
		this.iconResourceId = icon;
	}
	
	public int getValue() {
		return value;
	}

	public  int getTitleResourceId() {
		return titleResourceId;
	}

	public  int getTextResourceId() {
		return textResourceId;
	}

	public  int getIconResourceId() {
		return iconResourceId;
	}

}

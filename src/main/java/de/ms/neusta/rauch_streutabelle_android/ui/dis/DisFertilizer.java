/*
 * Describes each fertilizer group shown by the DIS screens. Each constant holds a group letter for
 * the product lookup, the number of sub-products, an optional table of their numbers, three title
 * strings and a card color. getChildName, getPreviewResId and getDisImageResId all turn a page
 * index into a sub-product: U uses fixed cases, and the other groups use their name plus a number.
 * The three methods must agree on that numbering.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import de.ms.neusta.rauch_streutabelle_android.R;

public enum DisFertilizer {
    /**
     * Arguments in order: group letter, number of sub-products, optional sub-product numbers (null
     * means 1 to count), three title strings and card color.
     */
    N("A", 6, null, R.string.dis_title_n_fertilizer_1, R.string.dis_title_n_fertilizer_2,
            R.string.dis_title_n_fertilizer_3, R.color.n_fertilizer),
    NPK("B", 6, null, R.string.dis_title_npk_fertilizer_1, R.string.dis_title_npk_fertilizer_2,
            R.string.dis_title_npk_fertilizer_3, R.color.npk_fertilizer),
    /**
     * PK has three sub-products numbered 1, 2 and 4, so page 2 is labelled "PK 4". The array
     * length must equal the count.
     */
    PK("C", 3, new int[]{1, 2, 4}, R.string.dis_title_pk_fertilizer_1, R.string.dis_title_pk_fertilizer_2,
            R.string.dis_title_pk_fertilizer_3, R.color.pk_fertilizer),
    P("D", 6, null, R.string.dis_title_p_fertilizer_1, R.string.dis_title_p_fertilizer_2,
            R.string.dis_title_p_fertilizer_3, R.color.p_fertilizer),
    K("E", 5, null, R.string.dis_title_k_fertilizer_1, R.string.dis_title_k_fertilizer_2,
            R.string.dis_title_k_fertilizer_3, R.color.k_fertilizer),
    U("F", 7, null, R.string.dis_title_u_fertilizer_1, R.string.dis_title_u_fertilizer_2,
            R.string.dis_title_u_fertilizer_3, R.color.u_fertilizer),
    SSA("G", 4, null, R.string.dis_title_ssa_fertilizer_1, R.string.dis_title_ssa_fertilizer_2,
            R.string.dis_title_ssa_fertilizer_3, R.color.ssa_fertilizer),
    O("N", 7, null, R.string.dis_title_organic_1, R.string.dis_title_organic_2, R.string.dis_title_organic_3,
            R.color.organic_fertilizer);

    private final String fertilizerGroup;
    private final int count;
    private final int[] childNames;
    private final int position;
    private final String name;
    private final int language1;
    private final int language2;
    private final int language3;
    private final int color;

    DisFertilizer(String fertilizerGroup, int count, int[] childNames, @StringRes int language1,
                  @StringRes int language2, @StringRes int language3, @ColorRes int color) {
        this.fertilizerGroup = fertilizerGroup;
        this.count = count;
        this.childNames = childNames;
        // Both values are cached from the enum itself, so getPosition equals ordinal() and getName
        // equals the constant's name.
        this.position = this.ordinal();
        this.name = this.name();
        this.language1 = language1;
        this.language2 = language2;
        this.language3 = language3;
        this.color = color;
    }

    public static DisFertilizer getByOrdinal(int ordinal) {
        // Linear search by ordinal. Any value outside 0 to 7, negative values included, falls back
        // to ordinal 0, which is N.
        for (DisFertilizer value : DisFertilizer.values()) {
            if (value.getPosition() == ordinal) {
                return value;
            }
        }
        return getByOrdinal(0);
    }

    public String getFertilizerGroup() {
        return fertilizerGroup;
    }

    public int getCount() {
        return count;
    }

    public int[] getChildNames() {
        return childNames;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getChildName(int pos) {
        // U has seven fixed labels, two of them with an INH suffix. A pos outside 0 to 6 falls
        // through to the generic "U n" format.
        if (getName().equals(U.getName())) {
            switch (pos) {
                case 0:
                    return "U 1";
                case 1:
                    return "U 1+INH";
                case 2:
                    return "U 2";
                case 3:
                    return "U 3";
                case 4:
                    return "U 4";
                case 5:
                    return "U 4+INH";
                case 6:
                    return "U 5";
            }
        }
        // Generic label: the name plus childNames[pos] if the array exists, otherwise pos + 1. For
        // example, NPK page 0 gives "NPK 1" and PK page 1 gives "PK 2". For PK, pos must stay
        // below the array length or the lookup throws.
        return String.format("%s %d", getName(), getChildNames() != null ? getChildNames()[pos] : pos + 1);
    }

    public int getLanguage1() {
        return language1;
    }

    public int getLanguage2() {
        return language2;
    }

    public int getLanguage3() {
        return language3;
    }

    public int getColor() {
        return color;
    }

    public int getPreviewResId(int pos, Resources resources) {
        if (getName().equals(U.getName())) {
            switch (pos) {
                case 0:
                // Each INH variant shares the image of its base product, so pages 0 and 1 both use
                // u1, and pages 4 and 5 both use u4.
                case 1:
                    return R.drawable.preview_image_u1;
                case 2:
                    return R.drawable.preview_image_u2;
                case 3:
                    return R.drawable.preview_image_u3;
                case 4:
                case 5:
                    return R.drawable.preview_image_u4;
                case 6:
                    return R.drawable.preview_image_u5;
            }
        }
        // Builds the drawable name from the lowercase constant name and the same number
        // getChildName uses; for example, PK page 2 looks up preview_image_pk4. getIdentifier
        // returns 0 when no such drawable exists.
        return resources.getIdentifier("preview_image_" + getName().toLowerCase() +
                        (getChildNames() != null ? getChildNames()[pos] : pos + 1),
                "drawable", "de.ms.neusta.rauch_streutabelle_android");
    }

    public int getDisImageResId(int pos, Resources resources) {
        if (getName().equals(U.getName())) {
            switch (pos) {
                case 0:
                case 1:
                    return R.drawable.image_u1;
                case 2:
                    return R.drawable.image_u2;
                case 3:
                    return R.drawable.image_u3;
                case 4:
                case 5:
                    return R.drawable.image_u4;
                case 6:
                    return R.drawable.image_u5;
            }
        }
        // Same naming as getPreviewResId with the image_ prefix; for example, SSA page 0 looks up
        // image_ssa1, and 0 means not found.
        return resources.getIdentifier("image_" + getName().toLowerCase() +
                        (getChildNames() != null ? getChildNames()[pos] : pos + 1),
                "drawable", "de.ms.neusta.rauch_streutabelle_android");
    }
}

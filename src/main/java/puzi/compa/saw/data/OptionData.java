/*
 * Static store for the background option, shared across the whole process: a type code from the
 * constants above and three colors. setBgcolor writes a color into slot 1 to 3, and the getters
 * format each slot as a # hex string.
 */
package puzi.compa.saw.data;

import android.graphics.Color;

public class OptionData {
    public static final int Nothing = 0;
    public static final int Solid_Color = 1;
    public static final int Two_Color_Gradient = 2;
    public static final int Three_Color_Gradient = 3;
    public static final int Two_Color_Radial = 4;
    public static final int Three_Color_Radial = 5;

    public static int selectedBgColor1 = Color.parseColor("#FFFFC1");
    public static int selectedBgColor2 = Color.parseColor("#FFEDDD");
    public static int selectedBgColor3 = Color.parseColor("#D5FFD4");

    /**
     * Labels indexed by the type codes above, 0 to 5.
     */
    public static String[] backgroundTypes = new String[]   {
            "Nothing",
            "Solid Color",
            "2 Color Gradient",
            "3 Color Gradient",
            "2 Color Radial",
            "3 Color Radial",
    };
    /**
     * Holds one of the type constants above.
     */
    public static int selectedBackgroundType = Nothing;



    /**
     * Slot ids other than 1, 2 or 3 are ignored.
     */
    public static void setBgcolor(int selectedColorId, int color){
        switch (selectedColorId){
            case 1:
                selectedBgColor1 = color;
                break;
            case 2:
                selectedBgColor2 = color;
                break;
            case 3:
                selectedBgColor3 = color;
                break;
        }
    }

    public static String getBgColor1(){
        // When alpha is 0x10 or more, toHexString gives eight digits and substring(2) drops the
        // alpha pair: 0xFFFFFFC1 gives "ffffffc1", then "#ffffc1".
        return "#" + Integer.toHexString(selectedBgColor1).substring(2);
    }

    public static String getBgColor2(){
        return "#" + Integer.toHexString(selectedBgColor2).substring(2);
    }

    public static String getBgColor3(){
        return "#" + Integer.toHexString(selectedBgColor3).substring(2);
    }

}

package unnamed;

import com.example.raccoon.dialogwidget.app.bean.MDColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick swatch codes (filled once by ColorSwatchPanel) and the shades of a material colour
 * group, looked up by the group's name in MdGroups.
 */
public class ColorPalette {
    public static List<String> colorCodes = new ArrayList<>();

    public static List<String> paletteOf(String groupName) {
        List<String> codes = new ArrayList<>();
        for (MDColor color : MdGroups.groups.get(groupName).mdColors) {
            codes.add(color.getValue());
        }
        return codes;
    }
}

/*
 * Holds one fixed list of 39 fully qualified class names drawn from the atom.entity package and
 * its shortcut, shortcut.v4 and specific subpackages. The eleven shortcut.v4 entries name
 * CityEntity through SingleTimeEntity one for one. The entries are plain strings, so the compiler
 * does not check them: renaming or moving one of these classes without editing its string leaves a
 * name here that no longer matches a class.
 */
package com.vivo.ai.gptlinksdk.gson;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public class EntityRegistry {
    /**
     * Arrays.asList returns a fixed-size list backed by the array, so set works but add or remove
     * throws UnsupportedOperationException, and new names must go into this literal. The field is
     * static, package-private and not final, so code in this package can replace the whole list.
     * The names fall into five groups: 9 under shortcut, 11 under shortcut.v4, 5 directly under
     * entity, 8 under specific, then 6 more directly under entity.
     */
    static List<String> registeredList = Arrays.asList(
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.AlarmConditionEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.BaseResultEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.DynamicBindingEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.GearPercentageEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.ImgTextResultEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.InputConfigEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.NormalEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.NumberInputEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.SinglineInputEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.CityEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.ContactListEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.ContactSingleEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.DateHourEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.FenceTimeRangeEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.MapPositionEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.RepeatTimeEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.ScheduleCompareEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.SelectApplicationEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.SelectPicturesEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4.SingleTimeEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.AudioTransferEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.EnumEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.PercentageEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.PositionEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.RegionEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.AlarmEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.AlbumEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.AppSelectorEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.BluetoothEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.ContactEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.IoTDeviceEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.MediaEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.specific.WifiEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.SwitchOperationEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.TimeFrequencyEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.TimePointEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.TimePointRangeEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.TwsOperationEntity",
            "com.vivo.ai.gptlinksdk.atom.entity.UserInputTextEntity"
    );
}

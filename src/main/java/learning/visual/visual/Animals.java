/*
 * Pairs animal sounds with images through two parallel tables; one random index below the count
 * selects both, so their order must match.
 */
package learning.visual.visual;

public class Animals {

    /**
     * Exclusive bound for the random index; it must equal each array length, here 12.
     */
    public static int MaxAnimalCont = 12;

    public static int[] VeuIds = new int[] {
        R.raw.aduM,
        R.raw.cuM,
        R.raw.gatM,
        R.raw.lleoM,
        R.raw.lleonaM,
        R.raw.moscaM,
        R.raw.ocellM,
        R.raw.tigreM,
        R.raw.toroM,
        R.raw.vacaM,
        R.raw.vedellM,
        R.raw.vedellaM,
    };

    public static int[] ImatgeIds = new int[] {
        R.drawable.adu,
        R.drawable.cu,
        R.drawable.gat,
        R.drawable.lleo,
        R.drawable.lleona,
        R.drawable.mosca,
        R.drawable.ocell,
        R.drawable.tigre,
        R.drawable.toro,
        R.drawable.vaca,
        R.drawable.vedell,
        R.drawable.vedella,
    };

}

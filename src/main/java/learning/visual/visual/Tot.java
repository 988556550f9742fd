/*
 * Combines the object entries followed by the animal entries into one theme, keeping the sound and
 * image tables in the same order so a single index selects a matching pair.
 */
package learning.visual.visual;

public class Tot {

        /**
         * Exclusive bound for the random index: 10 objects plus 12 animals gives 22, which must
         * match both array lengths, since a larger value indexes past the arrays and a smaller one
         * never picks the last entries.
         */
        public static int MaxTotCont = 22;

        public static int[] VeuIds = new int[] {
                R.raw.alfabetM,
                R.raw.bandaM,
                R.raw.boniatM,
                R.raw.cartespM,
                R.raw.cochM,
                R.raw.cubM,
                R.raw.espillM,
                R.raw.maracasM,
                R.raw.mocQorraM,
                R.raw.totxoM,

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

        /**
         * Same order as the sounds: index 10, for example, is the first animal in both tables.
         */
        public static int[] ImatgeIds = new int[] {
                R.drawable.alfabet,
                R.drawable.banda,
                R.drawable.boniat,
                R.drawable.cartesp,
                R.drawable.coc,
                R.drawable.cub,
                R.drawable.espill,
                R.drawable.maraques,
                R.drawable.moc_qorra,
                R.drawable.totxo,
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

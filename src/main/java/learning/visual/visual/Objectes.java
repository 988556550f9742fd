package learning.visual.visual;

public class Objectes {

    /**
     * Must equal both array lengths (10); randomització draws an index from 0 to 9, used for the
     * image and the sound alike.
     */
    public static int MaxObjectesCont = 10;

    // Taula amb els fitxers de so.
    public static int[] VeuIds = new int[]{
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
    };
    // Taula amb les imatges, en el mateix ordre que els sons
    public static int[] ImatgeIds = new int[]{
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
    };
}

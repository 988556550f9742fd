package learning.visual.visual;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Random;

/**
 * Shows a menu of three themes, then a game screen where one of two buttons shows a random
 * element. Pressing it plays its sound while the button spins, and a new element is drawn when the
 * sound ends.
 */
public class MainActivity extends AppCompatActivity {

    // Imatges del layout del joc: dos ImageButton als costats. En premer-ne un es reprodueix el so i la imatge gira.
    ImageButton ImgButton1;
    ImageButton ImgButton2;
    /**
     * Only one player exists at a time; soAnimal releases the previous one before creating the
     * next.
     */
    MediaPlayer mp;
    AsyncTask futurito3 = null;
    AsyncTask futurito4 = null;
    // Indica si s'esta processant un clic sobre una imatge
    static boolean flag;
    static boolean block = true;    //cada cop que premem un boto es mostra una nova imatge i block fins passat el temps de rotacio de la foto actual
    Random r1 = new Random();
    Random r2 = new Random();
    /**
     * Time of the last click that passed the guard, compared with the sound length to drop taps
     * while a sound plays.
     */
    private long mLastClickTime = 0;
    int miliEspera=0;

    // Menu inicial
    //Buttons menu inicial
    Button Button1;
    Button Button2;
    Button Button3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ********* MENU Principal *********//

        // Carrega el fitxer XML amb el layout del menu.
        setContentView(R.layout.menu);

        // Aqui assignem la id del button  dels seus respectius buttons.
        Button1 = findViewById(R.id.ButtonLight1);
        Button2 = findViewById(R.id.ButtonLight2);
        Button3 = findViewById(R.id.ButtonLight3);

        // Listeners amb accés a UI //per cada boto
        Button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All three menu buttons are disabled first so a second tap cannot start the game
                // twice.
                Button1.setEnabled(false); // Desactiva el button
                Button2.setEnabled(false); // Desactiva el button
                Button3.setEnabled(false); // Desactiva el button
                iniciJoc(1); //iniciJoc carrega el layout del joc; el parametre indica el tema: 1, 2 o 3
            }
        });

        // button2
        Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button1.setEnabled(false); // Desactiva el button
                Button2.setEnabled(false); // Desactiva el button
                Button3.setEnabled(false); // Desactiva el button
                iniciJoc(2); // Start the game
            }
        });

        // button3
        Button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button1.setEnabled(false); // Desactiva el button
                Button2.setEnabled(false); // Desactiva el button
                Button3.setEnabled(false); // Desactiva el button
                iniciJoc(3); // Start the game
            }
        });

    }


    // Metode per iniciar el "joc" directament en el layout //Layout amb los dos imatgeButton
    private void iniciJoc(int opcio) {

        // Replaces the menu layout; the image buttons can only be found after this call.
        setContentView(R.layout.activity_main);

        // Assignem el id a cadascuna de les imatges
        ImgButton1 = findViewById(R.id.imageButtonLight1);
        ImgButton2 = findViewById(R.id.imageButtonLight2);

        // Index de l'element mostrat; s'inicialitza mostrant-ne un a l'atzar
        final int[] randomAnimal = {randomització(opcio)};

        // En prémer el botó de l'esquerra
        ImgButton1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Ignora els clics mentre encara sona el so anterior
                if (mp != null && SystemClock.elapsedRealtime() - mLastClickTime < mp.getDuration() + 500) {
                    return;
                }

                if(!flag) {
                    // Marks a click in progress; soAnimal and randomització both clear it again.
                    flag = true;
                    int temps = 0;

                    // Desactivar tots dos imageButtons en pitjar un.
                    ImgButton1.setEnabled(false);
                    ImgButton2.setEnabled(false);

                    // Reprodueix el so de l'element actual
                        switch (opcio) {
                            case 1:
                                temps = soAnimal(v, Animals.VeuIds[randomAnimal[0]], 1);
                                break;
                            case 2:
                                temps = soAnimal(v, Objectes.VeuIds[randomAnimal[0]], 1);
                                break;
                            case 3:
                                temps = soAnimal(v, Tot.VeuIds[randomAnimal[0]], 1);
                                break;
                        }
                    block = true;
                    final int tempsFinal = temps;
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(tempsFinal);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                System.out.println("-------- PROBLEMA A S'ESPERA PER RANDOMITZAR 1");
                            }
                            block = false;
                        }
                    });

                    // Randomitza animal de manera aleatoria
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The new index also selects the next sound, keeping image and sound
                            // paired.
                            randomAnimal[0] = randomització(opcio);

                        }
                    }, temps);
                }

                // Set even when flag is already true, so any tap past the guard restarts the
                // waiting window.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
        });


        // Definicio analoga a la de ImgButton1
        // En prémer el botó de la dreta
        ImgButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button, the window here is the sound length alone, with no extra
                // 500 ms.
                if (mp != null && SystemClock.elapsedRealtime() - mLastClickTime < mp.getDuration()) {
                    System.out.println("Has d'esperar per a poder tornar a pitjar una imatge");
                    return;
                }

                if(!flag) {
                    flag = true;

                    int temps = 0;
                    // Desactivar tots dos imageButtons en pitjar un.
                    ImgButton1.setEnabled(false);
                    ImgButton2.setEnabled(false);

                    switch (opcio) {
                        case 1:
                            temps = soAnimal(v, Animals.VeuIds[randomAnimal[0]],2);
                            break;
                        case 2:
                            temps = soAnimal(v, Objectes.VeuIds[randomAnimal[0]],2);
                            break;
                        case 3:
                            temps = soAnimal(v, Tot.VeuIds[randomAnimal[0]],2);
                            break;
                    }
                    block = true;
                    final int tempsFinal = temps;
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(tempsFinal);
                            } catch (InterruptedException e) {
                                System.out.println("-------- PROBLEMA A S'ESPERA PER RANDOMITZAR 2");
                            }
                            block = false;
                        }
                    });

                    // Randomitza animal de manera aleatoria
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            randomAnimal[0] = randomització(opcio);
                        }
                    }, temps);
                }
                    mLastClickTime = SystemClock.elapsedRealtime();
            }
        });
        System.out.println(2);
    }

    // Metode per personalitzar la random, en aquest cas s'escullen:
    //un random per decidir si l'element va a la imatge esquerra o dreta
    //un seguent per triar quin element es mostra
    private int randomització(int opcio) {

        // Buida les dues imatges
        ImgButton1.setImageResource(R.drawable.blanco);
        ImgButton2.setImageResource(R.drawable.blanco);

        // Posam animal a la esquerra o dreta
        int aleatorio = new Random().nextInt(2);
            //maxA=12 maxO=10
            int maxRandom = 0;

            Random random = new Random();
            switch (opcio) {
                case 1:
                    maxRandom = Animals.MaxAnimalCont;
                    break;
                case 2:
                    maxRandom = Objectes.MaxObjectesCont;
                    break;
                case 3:
                    maxRandom = Tot.MaxTotCont;
                    break;
            }
            // nextInt rejects a bound of 0, so an unknown opcio falls back to index 0. For
            // example, opcio 2 gives 0 to 9.
            int randomAnimal = maxRandom > 0 ? random.nextInt(maxRandom) : 0;

            if (aleatorio == 0) { //animal or object in first image
                switch (opcio) {
                    case 1:
                        ImgButton1.setImageResource(Animals.ImatgeIds[randomAnimal]);
                        break;
                    case 2:
                        ImgButton1.setImageResource(Objectes.ImatgeIds[randomAnimal]);
                        break;
                    case 3:
                        ImgButton1.setImageResource(Tot.ImatgeIds[randomAnimal]);
                        break;
                }

                // Activa nomes la primera imatge
                ImgButton1.setEnabled(true);
                ImgButton2.setEnabled(false);
            } else {
                switch (opcio) {
                    case 1:
                        ImgButton2.setImageResource(Animals.ImatgeIds[randomAnimal]);
                        break;
                    case 2:
                        ImgButton2.setImageResource(Objectes.ImatgeIds[randomAnimal]);
                        break;
                    case 3:
                        ImgButton2.setImageResource(Tot.ImatgeIds[randomAnimal]);
                        break;
                }

                // Activa nomes la segona imatge
                ImgButton1.setEnabled(false);
                ImgButton2.setEnabled(true);
            }
        // Ready for a click on the newly shown element.
        flag = false;
        return randomAnimal;
    }

    // Metode per reproduir el so de l'animal que s'ha clicat y girar el boto:
    public int soAnimal(View view, int VeuId, int imageNum) {
        // Reproduir so i gir el boto al llarg del so
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
            System.out.println("---- reinit mediaPlayer ---");
        }
        mp = MediaPlayer.create(MainActivity.this, VeuId);


        // Spins the pressed button one full turn from its current angle, for the length of the
        // sound.
        if(imageNum==1){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                ImgButton1.animate().rotation(ImgButton1.getRotation() + 360).setDuration(mp.getDuration());
                }
            });

        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                ImgButton2.animate().rotation(ImgButton2.getRotation() + 360).setDuration(mp.getDuration());
                }
            });

        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                mp.start();
            }
        });
        flag = false;
        // Sound length in ms, which the caller uses as the delay before drawing the next element.
        return mp.getDuration();
    }

    @Override
    public void onDestroy(){
        if (mp != null) {
            mp.release();
            mp = null;
        }
        finish();
        super.onDestroy();
    }



}

package com.daltaria.radiocomunyxapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import painel.PainelRadio;

/** Opens the app's screens as the launcher does, against the panel stand-in, and reads what they show. */
public abstract class Telas {

    /**
     * Set by iniciarPainel; it stays null in tests that never call it, which pararPainel allows.
     */
    protected PainelRadio painel;

    /** Starts the stand-in on the data folder and sends the app's http calls to it. */
    protected void iniciarPainel(File dados) throws Exception {
        painel = new PainelRadio(dados);
        // These JVM-wide properties send http (not https) URLs opened through the JDK to the local
        // port, whatever host the app names. They stay set after pararPainel, and the next
        // iniciarPainel replaces the port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(painel.porta()));
    }

    @After
    public void pararPainel() {
        if (painel != null) painel.parar();
    }

    /** Launches the activity and waits until its first load ends (the progress bar is gone). */
    protected static <T extends Activity> T abrir(Class<T> tela) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity from create through resume and makes it visible.
        T activity = Robolectric.buildActivity(tela, intent).setup().get();
        // If the bar never hides, esperar gives up after about ten seconds and the activity is
        // returned anyway.
        esperar(() -> activity.findViewById(R.id.pg).getVisibility() == View.GONE);
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void esperar(BooleanSupplier condicao) {
        // 500 rounds with a real 20 ms sleep each give the ten seconds. The sleep lets real
        // network threads finish while the looper's clock moves 20 ms.
        for (int i = 0; i < 500 && !condicao.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
        // Runs what the last round queued, so callers see a finished load handled, not just
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The message, or null while it is hidden. */
    protected static String mensagem(Activity activity) {
        TextView tv = activity.findViewById(R.id.tv);
        // GONE and INVISIBLE both count as hidden.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    /**
     * Each shown row's texts, joined by " | ". Rows are taken by adapter position, so rows still
     * animating out of the list are not counted.
     */
    protected static List<String> linhas(Activity activity) {
        RecyclerView lista = activity.findViewById(R.id.my_recycler_view);
        List<String> linhas = new ArrayList<>();
        // With no adapter set yet, the result is an empty list.
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getItemCount(); i++) {
            // Positions not laid out, such as rows off screen, give null and are skipped, so the
            // result can be shorter than the item count.
            View linha = lista.getLayoutManager().findViewByPosition(i);
            if (linha == null) continue;
            List<String> textos = new ArrayList<>();
            juntarTextos(linha, textos);
            linhas.add(String.join(" | ", textos));
        }
        return linhas;
    }

    /**
     * Texts follow the row layout's view-tree order, not the order they are bound: an Equipe row
     * reads "Ana | Manhã | Locutora | f | i | w".
     */
    private static void juntarTextos(View view, List<String> textos) {
        if (view instanceof TextView) textos.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) juntarTextos(((ViewGroup) view).getChildAt(i), textos);
        }
    }
}

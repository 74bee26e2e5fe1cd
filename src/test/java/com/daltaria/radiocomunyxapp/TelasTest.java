/*
 * Robolectric tests that open Equipe, Noticias and Mural against a fresh PainelRadio per test.
 * Each test writes the JSON that PainelRadio serves into a temporary folder, then checks the rows,
 * messages and toasts the screens show. Rows are read as each visible row's texts joined by " | ",
 * in the layout's view order. Some tests also count live Volley network threads before and after
 * requests, to check that no lasting queue is added.
 */
package com.daltaria.radiocomunyxapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.daltaria.radiocomunyxapp.activities.Equipe;
import com.daltaria.radiocomunyxapp.activities.Mural;
import com.daltaria.radiocomunyxapp.activities.Noticias;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelasTest extends Telas {

    /**
     * Fixtures are written in the file order PainelRadio serves. The noticias and mural tests
     * expect the last entry to be shown first.
     */
    private static final String DOIS_MEMBROS = "[" + membro("Ana") + "," + membro("Bia") + "]";
    private static final String DUAS_NOTICIAS = "[{\"titulo\":\"Primeira\",\"descricao\":\"d1\",\"imagem\":\"n1.png\"},"
            + "{\"titulo\":\"Segunda\",\"descricao\":\"d2\",\"imagem\":\"n2.png\"}]";
    private static final String DOIS_POSTS = "[{\"id\":1,\"nome\":\"Rui\",\"mensagem\":\"Oi\"},{\"id\":2,\"nome\":\"Lia\",\"mensagem\":\"Bom dia\"}]";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Each test gets its own PainelRadio and folder, and Telas stops it after the test.
     */
    @Before
    public void iniciar() throws Exception {
        iniciarPainel(pasta.getRoot());
    }

    /**
     * img_equipe is the name plus .png, which the Equipe test looks for among the request paths.
     */
    private static String membro(String nome) {
        return "{\"nome\":\"" + nome + "\",\"img_equipe\":\"" + nome + ".png\",\"programa\":\"Manhã\",\"facebook\":\"f\","
                + "\"instagram\":\"i\",\"whatsapp\":\"w\",\"descricao\":\"Locutora\"}";
    }

    /**
     * Replaces the file PainelRadio reads on its next request. It is written as UTF-8 so Manhã and
     * Zé arrive intact.
     */
    private void escrever(String arquivo, String texto) throws Exception {
        Files.write(new File(pasta.getRoot(), arquivo).toPath(), texto.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void equipeMostraCadaMembroComFotoDoPainel() throws Exception {
        escrever("equipe.json", DOIS_MEMBROS);
        Activity equipe = abrir(Equipe.class);
        List<String> linhas = linhas(equipe);
        assertEquals(2, linhas.size());
        assertEquals("Ana | Manhã | Locutora | f | i | w", linhas.get(0));
        // Glide loads in the background, so the test waits until PainelRadio sees the photo
        // request: the upload path plus Ana.png.
        esperar(() -> painel.pedidos.contains("/upload/img_equipe/Ana.png"));
        assertTrue(painel.pedidos.contains("/upload/img_equipe/Ana.png"));
    }

    @Test
    public void noticiasMostraAUltimaPrimeiro() throws Exception {
        escrever("noticias.json", DUAS_NOTICIAS);
        List<String> linhas = linhas(abrir(Noticias.class));
        assertEquals(2, linhas.size());
        // A news row's only texts are the title and description. Segunda, the file's second entry,
        // comes first.
        assertEquals("Segunda | d2", linhas.get(0));
    }

    @Test
    public void muralMostraOUltimoPostPrimeiro() throws Exception {
        escrever("mural.json", DOIS_POSTS);
        List<String> linhas = linhas(abrir(Mural.class));
        assertEquals(List.of("#2 | Lia | Bom dia", "#1 | Rui | Oi"), linhas);
    }

    @Test
    public void postarGuardaNoPainelEMostraPrimeiro() throws Exception {
        escrever("mural.json", DOIS_POSTS);
        Activity mural = abrir(Mural.class);
        long threads = threadsDeRede();
        Dialog dialogo = postar(mural);
        assertFalse(dialogo.isShowing());
        // The third row appears only after the network round trip, so the test waits rather than
        // asserting at once.
        esperar(() -> linhas(mural).size() == 3);
        assertEquals("Mensagem enviada com sucesso", ShadowToast.getTextOfLatestToast());
        // PainelRadio gives the new post the last id plus one, 2 + 1 = 3, and that post must be
        // listed first.
        assertEquals(List.of("#3 | Zé | Alô rádio", "#2 | Lia | Bom dia", "#1 | Rui | Oi"), linhas(mural));
        assertTrue(new String(Files.readAllBytes(new File(pasta.getRoot(), "mural.json").toPath()), StandardCharsets.UTF_8)
                .contains("\"mensagem\":\"Alô rádio\""));
        // Equal counts mean posting left no extra Volley network thread running.
        assertEquals(threads, threadsDeRede());

        // Once PainelRadio stops, its port refuses connections, so the next post must fail and
        // show the error toast.
        painel.parar();
        postar(mural);
        esperar(() -> "Erro ao enviar a mensagem".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Erro ao enviar a mensagem", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills both fields and presses save. The dialog is returned so the caller can check whether
     * it closed.
     */
    private static Dialog postar(Activity mural) {
        Dialog dialogo = abrirDialogo(mural);
        ((EditText) dialogo.findViewById(R.id.ed_nome)).setText("Zé");
        ((EditText) dialogo.findViewById(R.id.ed_mensagem)).setText("Alô rádio");
        dialogo.findViewById(R.id.bt_salvar).performClick();
        return dialogo;
    }

    /** Live Volley network threads. Each request queue starts its own. */
    private static long threadsDeRede() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void atualizarMostraOsDadosAtuaisUmaVez() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // lets the test call onRefresh as a swipe would, without a gesture.
        Field ouvinte = SwipeRefreshLayout.class.getDeclaredField("mListener");
        ouvinte.setAccessible(true);
        // Matches the first text of each screen's new row: the name Caio, the title Nova or the
        // post number #7.
        String novo = "Caio.*|Nova.*|#7.*";
        for (Class<? extends Activity> tela : List.of(Equipe.class, Noticias.class, Mural.class)) {
            // All three files are rewritten each round, so whichever screen opens finds two
            // entries before the refresh.
            escrever("equipe.json", DOIS_MEMBROS);
            escrever("noticias.json", DUAS_NOTICIAS);
            escrever("mural.json", DOIS_POSTS);
            Activity activity = abrir(tela);
            escrever("equipe.json", "[" + membro("Caio") + "]");
            escrever("noticias.json", "[{\"titulo\":\"Nova\",\"descricao\":\"d3\",\"imagem\":\"n3.png\"}]");
            escrever("mural.json", "[{\"id\":7,\"nome\":\"Eva\",\"mensagem\":\"Olá\"}]");
            SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefresh);
            long threads = threadsDeRede();
            ((SwipeRefreshLayout.OnRefreshListener) ouvinte.get(swipe)).onRefresh();
            esperar(() -> linhas(activity).stream().anyMatch(linha -> linha.matches(novo)));
            List<String> linhas = linhas(activity);
            // A single row means the refresh replaced the two old rows rather than adding to them.
            assertEquals(tela.getSimpleName() + linhas, 1, linhas.size());
            assertTrue(linhas.get(0), linhas.get(0).matches(novo));
            assertEquals(tela.getSimpleName(), threads, threadsDeRede());
        }
    }

    @Test
    public void semDadosMostraAMensagemDeCadaTela() throws Exception {
        escrever("equipe.json", "[]");
        assertEquals("Nenhuma equipe encontrada", mensagem(abrir(Equipe.class)));
        // With the file gone, PainelRadio answers 404 for the team request, which must give the
        // same message as an empty list.
        new File(pasta.getRoot(), "equipe.json").delete();
        assertEquals("Nenhuma equipe encontrada", mensagem(abrir(Equipe.class)));
        // An empty file makes PainelRadio answer 200 with no body.
        escrever("noticias.json", "");
        assertEquals("Nenhuma noticias encontrada", mensagem(abrir(Noticias.class)));
        // mural.json was never written in this test, and PainelRadio answers [] for a missing
        // mural file.
        assertEquals("Mural vazio", mensagem(abrir(Mural.class)));
        escrever("mural.json", "");
        assertEquals("Mural vazio", mensagem(abrir(Mural.class)));
    }

    @Test
    public void postSemNomeOuMensagemNaoEEnviado() throws Exception {
        Activity mural = abrir(Mural.class);
        int pedidos = painel.pedidos.size();
        Dialog dialogo = abrirDialogo(mural);
        dialogo.findViewById(R.id.bt_salvar).performClick();
        assertEquals("Informe seu nome", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogo.findViewById(R.id.ed_nome)).setText("Zé");
        dialogo.findViewById(R.id.bt_salvar).performClick();
        assertEquals("Informe a mensagem", ShadowToast.getTextOfLatestToast());
        // Waits, up to the ten second limit, for a request that must never come, so that a late
        // send would still be counted.
        esperar(() -> painel.pedidos.size() > pedidos);
        assertTrue(dialogo.isShowing());
        assertEquals(pedidos, painel.pedidos.size());
    }

    private static Dialog abrirDialogo(Activity mural) {
        // The fab is expected to open the post dialog, and ShadowDialog returns the last dialog
        // shown.
        mural.findViewById(R.id.fab).performClick();
        return ShadowDialog.getLatestDialog();
    }
}

/*
 * Starts PainelRadio on the stubs/dados folder and asks the package manager for every activity
 * that answers the launcher intent, then opens each one through Telas.abrir. For each activity it
 * prints the toolbar title, the message when visible and each shown row. It then draws the whole
 * window into a bitmap and writes it out as a PNG.
 */
package com.daltaria.radiocomunyxapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, with Robolectric as its host: mvn test -Dtest=IniciarApp [-Dtela=Mural].
 * Opens each launcher activity of the manifest (or the one named) against the panel stand-in with
 * the sample data, prints what it shows and saves target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp extends Telas {

    @Test
    public void iniciar() throws Exception {
        // Relative path, so the working directory must hold stubs/dados.
        iniciarPainel(new File("stubs/dados"));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            String nome = info.activityInfo.name.substring(info.activityInfo.name.lastIndexOf('.') + 1);
            // With no tela property the default is the name itself, so every launcher activity
            // runs. -Dtela=Mural keeps only the one whose simple name matches.
            if (!nome.equals(System.getProperty("tela", nome))) continue;
            Activity activity = abrir(Class.forName(info.activityInfo.name).asSubclass(Activity.class));
            // Assumes each launcher activity has a Toolbar with the id toolbar.
            System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            String mensagem = mensagem(activity);
            if (mensagem != null) System.out.println(mensagem);
            for (String linha : linhas(activity)) System.out.println("  " + linha);
            View tela = activity.getWindow().getDecorView();
            // Sized from the decor view after layout. The NATIVE graphics mode makes draw write
            // real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
            tela.draw(new Canvas(bitmap));
            // The target folder must already exist, as it does in a Maven build.
            try (FileOutputStream saida = new FileOutputStream("target/" + nome + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
            }
        }
    }
}

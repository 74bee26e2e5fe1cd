package com.daltaria.radiocomunyxapp;

/**
 * Static settings read by the rest of the app. The URL fields are not final, so any code can
 * change them at runtime. The flags and the remaining values are compile-time constants.
 */
public class Config {

    // Configurações do Site e mídias sociais
        public static String SITE_URL = "https://site-radio.example/";
        /**
         * Social network links. Each one pairs with an EXIBIR_BT_* flag of the same network below.
         */
        public static String FACEBOOK_URL = "https://www.facebook.com/exemplo.radio/";
        public static String TWITTER_URL = "https://twitter.com/exemplo_radio";
        public static String INSTAGRAM_URL = "https://www.instagram.com/exemplo.radio/";
        /**
         * Holds the same stream address as TV_URL, not a YouTube page.
         */
        public static String YOUTUBE_URL = "http://tv-stream.example/live/playlist.m3u8";
        /**
         * The phone number goes in the query string as given, including the "+" sign.
         */
        public static String WHATSAPP_URL = "http://api.whatsapp.com/send?1=pt_BR&phone=+5500000000000";
        public static String TV_URL =  "http://tv-stream.example/live/playlist.m3u8";
        /**
         * Lowercase name, unlike the other fields, so a search for upper-case constants will not
         * find it.
         */
        public static String programa = "http://painel-radio.example/public/programacao-loc.php";

        /**
         * Address of the policy page. It uses the same host as the admin panel.
         */
        public static String POLITICA_URL = "http://painel-radio.example/politica.php";
        /**
         * Button visibility flags. Being final booleans, a disabled branch can be dropped at
         * compile time, so changing one needs a rebuild.
         */
        public static final boolean EXIBIR_BT_SITE = false;
        public static final boolean EXIBIR_BT_FACEBBOK = true;
        public static final boolean EXIBIR_BT_TWITTER = true;
        public static final boolean EXIBIR_BT_MURAL = false;
        public static final boolean EXIBIR_BT_INSTAGRAM = true;
        public static final boolean EXIBIR_BT_YOUTUBE = true;
        public static final boolean EXIBIR_BT_WHATSAPP = false;
        public static final boolean EXIBIR_BT_NOTICIAS = false;
        public static final boolean EXIBIR_BT_TV = false;
        public static final boolean EXIBIR_BT_PROGAMACAO = false;

    // Configurações de Funções
    //----------------------------------------------------------------------------------------------------------------------------//
    // Define a duração da tela de abertura do simples (segundo Splash).
    // * 1000 milisegundo = 1 segundo.
    // * 60000 milisegundo = 1 minuto
    public static final int SPLASH_SCREEN_DURATION = 3000;
    // Configurar o Site Administrável
    public static final boolean ENABLE_ADMIN_PANEL = true;
    /**
     * Base host shared by ADMIN_PANEL_URL, the two upload folders and the API endpoint hard-coded
     * in the activities.
     */
    public static final String ADMIN_PANEL_URL = "http://painel-radio.example/";
    // Configurações das opções do menu
    public static final boolean EXIBIR_PROGRAMA = false;
    public static final boolean EXIBIR_RECADOS = false;
    public static final boolean EXIBIR_EQUIPE = false;
    public static final boolean EXIBIR_NOTICIAS = false;
    public static final boolean EXIBIR_PROMOCOES = false;
    public static final boolean EXIBIR_TV_MENU = false;
    public static final boolean EXIBIR_WHATSAPP = false;
    public static final boolean EXIBIR_PROGRAMACAO = false;
    public static final boolean EXIBIR_SITE_MENU = false;
    public static final boolean EXIBIR_INSTAGRAM = false;
    public static final boolean EXIBIR_TWITTER = false;
    public static final boolean EXIBIR_FACEBOOK = false;
    /**
     * Folder prefixes. They end in "/" so a file name can be appended directly.
     */
    public static final String URL_IMAGE_AGENDA = "http://painel-radio.example/upload/img_agenda/";
    public static final String URL_IMAGE_EQUIPE = "http://painel-radio.example/upload/img_equipe/";
    // Aplicação URL stream
    public static final String RADIO_STREAM_URL = "http://stream-radio.example:6156/";
    // Configuração do nível de volume inicial.
    public static final int DEFAULT_VOLUME = 8;
    // Habilitar Tocar automatico ao abrir o app. (true = SIM, false = NÃO)
    public static final boolean ENABLE_AUTO_PLAY = true;
    // Exibir a imagem da música na tela principal? (true = SIM, false = NÃO)
    public static final boolean ENABLE_ALBUM_ART = true;
    // Ferramentas para imagem do Album
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = false;
    /**
     * Used only when the circular album art option is false. Width 0 means no border is drawn.
     */
    public static final int ALBUM_ART_CORNER_RADIUS = 7;
    public static final int ALBUM_ART_BORDER_WIDTH = 0;
    // Ferramentas para imagem da Programação
    public static final boolean ENABLE_CIRCULAR_IMAGE_PROGAMACAO = false;
    /**
     * Two more circular-image switches, for schedule images and for default images.
     */
    public static final boolean ENABLE_CIRCULAR_IMAGE_PADRAO = false;
    // Habilitar Barra de volume (true = SIM, false = NÃO)
    public static final boolean ENABLE_VOLUME_BAR = false;
    // Google Anúncios
    public static final boolean ENABLE_ADMOB_BANNER = false;
    /**
     * Interstitial options. All are off, so the interval has no effect while
     * ENABLE_ADMOB_INTERSTITIAL_ON_PLAY is false.
     */
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_LOAD = false;
    /**
     * Number of play actions between interstitials. With 3, an ad would show on every third play.
     */
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_DRAWER_SELECTION = false;
}

package app.ui;

/**
 * Общие статические данные приложения (в том числе количество монеток)
 */

public class CoinState {

    public static int level = 1;
    public static int score;
    public static String playerName = "";
    public static String userTitle = "";
    /**
     * This is the balance. AnswerGridFragment spends one coin per newly opened answer and adds
     * rewarded-ad amounts to it.
     */
    public static int coinCount;
    public static boolean soundOn;
    public static boolean musicOn;
    public static int timeLimit = 60;
    public static int timeLimitAlt = 60;
    public static String nickname = "";
    public static String avatarUrl = "";

    public static int elapsed;
    public static String language = "";
    public static String region = "";
    public static int roundTime = 60;
    public static int hintsUsed;
}

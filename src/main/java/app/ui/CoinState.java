/*
 * Holds app-wide values in public static fields and has no logic of its own. Test results start at
 * 60, answer and archive strings start empty, and AnswerGridFragment reads and writes coinCount
 * directly as the coin balance.
 */
package app.ui;

/**
 * Общие статические данные приложения (в том числе количество монеток)
 */

public class CoinState {

    public static int testNumber = 1;
    public static int positionIQ1;
    public static String answersIQ1 = "";
    public static String archiveIQ1 = "";
    public static int coinCount;
    public static boolean startedBefore;
    public static boolean ratingDone;
    public static int resultIQ1 = 60;
    public static int resultIQ2 = 60;
    public static String answersIQ3 = "";
    public static String archiveIQ3 = "";

    public static int positionIQ2;
    public static String answersIQ2 = "";
    public static String archiveIQ2 = "";
    public static int resultIQ3 = 60;
    public static int positionIQ3;
}

// Stand-in for the powersuits library's JSONRecipe, read from a recipe file: here only its result's ore name.
package net.machinemuse.numina.recipe;

public class JSONRecipe {

    /** null for a recipe with no result. */
    public Result result;

    public JSONRecipe(String resultOredictName) {
        if (resultOredictName != null) {
            result = new Result();
            result.oredictName = resultOredictName;
        }
    }

    public static class Result {
        public String oredictName;
    }
}

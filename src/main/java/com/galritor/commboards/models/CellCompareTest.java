package com.galritor.commboards.models;

public class CellCompareTest {
    public static void main(String...strings){
        // Every case here has a null or non-numeric side, so each line prints 1.
        System.out.println("CellCompareTest.main "+compareTo(null,null));
        System.out.println("CellCompareTest.main "+compareTo(null,"null"));
        System.out.println("CellCompareTest.main "+compareTo("null",null));
        System.out.println("CellCompareTest.main "+compareTo("null1",""));

    }

    /**
     * Applies the same rule as Cell.compareTo to raw index strings.
     */
    private static int compareTo(String index1,String index2) {
        return index1 != null && index2 != null && isNumeric(index1) && isNumeric(index2)  ?
                Integer.valueOf(index1).compareTo(Integer.valueOf(index2))
                : 1;
    }

    public static boolean isNumeric(String str)  {
        try  {
            double d = Double.parseDouble(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}

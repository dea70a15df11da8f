/*
 * Repeats the logic of Cell.compareTo on bare index strings, so the ordering can be checked from a
 * main method without Realm objects.
 */
package com.galritor.commboards.models;

public class CellCompareTest {
    public static void main(String...strings){
        // Both sides of every case are null or non-numeric, so each line prints 0.
        System.out.println("CellCompareTest.main "+compareTo(null,null));
        System.out.println("CellCompareTest.main "+compareTo(null,"null"));
        System.out.println("CellCompareTest.main "+compareTo("null",null));
        System.out.println("CellCompareTest.main "+compareTo("null1",""));

    }

    /**
     * Same steps as Cell.compareTo: "7" against "x" returns Boolean.compare(true, false) = 1,
     * placing the numeric index after the other.
     */
    private static int compareTo(String index1,String index2) {
        boolean numeric1 = index1 != null && isNumeric(index1), numeric2 = index2 != null && isNumeric(index2);
        return numeric1 && numeric2 ?
                Integer.valueOf(index1).compareTo(Integer.valueOf(index2))
                : Boolean.compare(numeric1, numeric2);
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

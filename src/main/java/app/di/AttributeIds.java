/*
 * Three constant int arrays of attribute ids, filled once when the class loads. The single array's
 * value also ends the triple array.
 */
package app.di;

public final class AttributeIds
{
	public static final int[] singleAttrIds;
	public static final int[] quadAttrIds;
	public static final int[] tripleAttrIds;


	static 
	{
		singleAttrIds = new int[]{ 2130970051 };
		quadAttrIds = new int[]{ 2130969367, 2130969739, 2130969911, 2130970098 };
		tripleAttrIds = new int[]{ 2130968703, 2130968704, 2130970051 };
	}


}

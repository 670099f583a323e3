/*
 * Maps a numeric spreader key to display and capability data. That data covers the image resource,
 * whether the spreader has a vane position, Telimat, GSE, the export options, and for some keys a
 * replacement key in the newer spreader database. Callers create a mapper and call
 * getSpreaderMetaData. checkForMigration uses newDBKey to convert old profile keys. Keys with no
 * case get the placeholder image and the field defaults.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import de.ms.neusta.rauch_streutabelle_android.R;

public class SpreaderDataMapper
{		
	/**
	 * Numeric spreader keys matched in getSpreaderMetaData; several constants share one case.
	 */
	private static final int ALPHA_1101 = 8;
	private static final int MDS_1101 = 9;

	private static final int MDS_1121 = 10;
	private static final int BETA = 11;
	private static final int PK_1100 = 12;

	private static final int ALPHA_1131_1141_1141_W = 3;
	private static final int ALPHA_1132_1142_1142_W = 13;
	private static final int MDS_1131_1141_1141_W = 4;
	private static final int MDS_1132_1142_1142_W = 14;

	private static final int MDS_41_51_61_81_701_721_901_921 = 6;
	private static final int MDS_52_62_82_732_932 = 7;
	private static final int MDS_55_65_85_735_935 = 15;

	private static final int MDS_8_2_14_2_18_2_20_2 = 33;
	private static final int MDS_10_1_11_1_12_1_17_1_19_1 = 20;

	private static final int AXERA_M_MV = 2;
	private static final int AXERA_H_H_EMC = 5;

	private static final int AXENT = 32;

	private static final int AXIS_H_50_1_EMC_W = 25;
	public static final int AXIS_M50_750UMIN = 29;
	private static final int AXIS_M_50_1_W = 18;

	private static final int AXIS_H_30_1_40_1_EMC_EMC_W = 27;
	private static final int AXIS_M_30_40 = 22;

	private static final int AXIS_20_1_20_1_W = 17;
    
	/**
	 * Returns a new SpreaderMatrixData on every call, starting from the field defaults and
	 * overriding only the fields the matching case sets. Example: key 13 gives newDBKey 3 and the
	 * alpha image, while key 3 keeps newDBKey null.
	 */
	public SpreaderMatrixData getSpreaderMetaData(int spreaderKey)
	{
		SpreaderMatrixData data = new SpreaderMatrixData(); 
		
		switch(spreaderKey)
		{
			case ALPHA_1101:	
				data.imageResId = R.drawable.rauch_alpha;
			break;
			case PK_1100:
				data.newDBKey = 11;
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_beta;
			break;
			case BETA:				
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_beta;
			break;
			case MDS_1101:
				data.newDBKey = 8;
				data.imageResId = R.drawable.rauch_mds;
			break;
			case MDS_1121:				
				data.hasTelimat = true;
				data.newDBKey = 8;
				data.imageResId = R.drawable.rauch_mds;
			break;
			case ALPHA_1131_1141_1141_W:
			case ALPHA_1132_1142_1142_W:
				// The two alpha keys share this case, and only the second one is remapped, to key
				// 3.
				if(spreaderKey == (ALPHA_1132_1142_1142_W))
				{
					data.newDBKey = 3;
				}
				data.imageResId = R.drawable.rauch_alpha;
			break;
			case MDS_1131_1141_1141_W:
			case MDS_1132_1142_1142_W:
				data.newDBKey = 3;
				data.hasTelimat = true;
				data.imageResId = R.drawable.rauch_mds;
			break;
			case MDS_41_51_61_81_701_721_901_921:
			case MDS_52_62_82_732_932:
				data.hasTelimat = true;
				data.imageResId = R.drawable.rauch_mds;
			break;
			case MDS_55_65_85_735_935:
				data.newDBKey = 7;
				data.hasTelimat = true;
				data.imageResId = R.drawable.rauch_mds;
			break;
			case AXERA_M_MV:
			case AXERA_H_H_EMC:
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_axera;
			break;
			case MDS_10_1_11_1_12_1_17_1_19_1:
				data.hasTelimat = true;
				data.imageResId = R.drawable.rauch_mds;
				data.hasEcuExport = true;
			break;
			case MDS_8_2_14_2_18_2_20_2:
				data.hasTelimat = true;
				data.imageResId = R.drawable.rauch_mds_2;
				data.hasEcuExport = true;
			break;
			case AXIS_20_1_20_1_W:
				data.hasGSE = true;
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_axis_20;
				data.hasEcuExport = true;
				data.hasMyJdExport = true;
			break;
			case AXIS_M_30_40:
			case AXIS_H_30_1_40_1_EMC_EMC_W:
				data.hasGSE = true;
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_axis_30;
				data.hasEcuExport = true;
			break;
			case AXIS_M_50_1_W:
			case AXIS_H_50_1_EMC_W:
			case AXIS_M50_750UMIN:
				data.hasGSE = true;
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.rauch_axis_50;
				data.hasEcuExport = true;
			break;
			case AXENT:
				data.hatFluegelstellung = false;
				data.imageResId = R.drawable.axent;
				data.hasEcuExport = true;
				break;
			default:
				data.imageResId = R.drawable.no_image;
			break;
		}
		
		return data;
	}
	
	
	/**
	 * A non-static inner class, so each instance belongs to an enclosing SpreaderDataMapper.
	 */
	public class SpreaderMatrixData
	{
		/**
		 * Defaults to true; the beta, axera, axis and axent cases set it to false.
		 */
		public boolean hatFluegelstellung = true;
		/**
		 * Stays null when the key needs no remapping in the newer database.
		 */
		public Integer newDBKey;
		public int imageResId = 0;

		public boolean hasEcuExport = false;
		public boolean hasMyJdExport = false;
		public boolean has356FarmnetExport = false;
		public boolean hasTelimat = false;
		public boolean hasGSE = false;

		/**
		 * True when any export flag is set. getSpreaderMetaData never sets has356FarmnetExport, so
		 * for mapped data only the ECU and MyJd flags decide the result.
		 */
		public boolean hasExport()
		{
			return hasEcuExport || hasMyJdExport || has356FarmnetExport;
		}
	}
}

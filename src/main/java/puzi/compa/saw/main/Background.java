/*
 * Builds the SVG markup for a picture with a background layer. The layer is made from the colours
 * and type currently stored in OptionData: four gradient definitions plus a full-canvas rect whose
 * fill picks one of them, a solid colour or none. The SVG asset is then read line by line and
 * copied out, with the layer spliced into the first line that contains a '>' and is not the XML
 * declaration. OptionData is read at call time, so options must be set before calling.
 */
package puzi.compa.saw.main;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import puzi.compa.saw.data.OptionData;

public class Background {

	/**
	 * Returns the whole asset text with a newline after every line. Opening or reading the asset
	 * can throw.
	 */
	public String getSvgXml(Context context, String svgPath) throws Exception 
	{
		String line;
		StringBuilder stringBuilder = new StringBuilder();
		// Set once the layer has been spliced in, so later lines are copied unchanged.
		boolean inserted = false;
		
	    BufferedReader bufferedReader = new BufferedReader(
	    		new InputStreamReader(context.getAssets()
	    				.open(svgPath), StandardCharsets.UTF_8));
	    
	    String background = "";
	    
	    // All four gradients are always defined whatever the type. Only the rect's fill below
	    // chooses one of them by id.
	    background += "<defs><linearGradient id='Two_Color_Gradient' "
				+ " x1='0' x2='0' y1='0' y2='1' "
				+ " >\n";
	    background += " <stop offset='0%' stop-color='" + OptionData.getBgColor1()+ "'/>\n";
	    background += " <stop offset='100%' stop-color='" + OptionData.getBgColor2() + "'/>";
	    background +=  "</linearGradient>\n";
	    
	    background += "<linearGradient id='Three_Color_Gradient' "
				+ " x1='0' x2='0' y1='0' y2='1' "
				+ " >\n";
	    background += " <stop offset='0%' stop-color='" + OptionData.getBgColor1() + "'/>\n";
	    background += " <stop offset='50%' stop-color='" + OptionData.getBgColor2() + "'/>\n";
	    background += " <stop offset='100%' stop-color='" + OptionData.getBgColor3() + "'/>";
	    background +=  "</linearGradient>\n";
	    
	    // Radial stops run in reverse: colour 2 at the centre fading to colour 1 at the edge, or
	    // 3, 2, 1 for the three-colour one.
	    background += "<radialGradient id='Two_Color_Radial' "
				+ "  "
				+ " >\n";
	    background += " <stop offset='0%' stop-color='" + OptionData.getBgColor2() + "'/>\n";
	    background += " <stop offset='100%' stop-color='" + OptionData.getBgColor1() + "'/>";
	    background +=  "</radialGradient>\n";
	    
	    background += "<radialGradient id='Three_Color_Radial' "
				+ "  "
				+ " >\n";
	    background += " <stop offset='0%' stop-color='" + OptionData.getBgColor3() + "'/>\n";
	    background += " <stop offset='50%' stop-color='" + OptionData.getBgColor2() + "'/>\n";
	    background += " <stop offset='100%' stop-color='" + OptionData.getBgColor1() + "'/>";
	    background +=  "</radialGradient>\n";
	    
	    background += "</defs>\n";
	    
	    // Spliced near the top of the document, the rect comes before the picture's own shapes and
	    // so is painted beneath them.
	    background += "<rect width='100%' height='100%'  "; 
	    	
	    switch (OptionData.selectedBackgroundType) {
		case OptionData.Solid_Color:
			background += "fill='" + OptionData.getBgColor1() + "' " + " />\n";
			break;

		case OptionData.Two_Color_Gradient:
			background += "fill='url(#Two_Color_Gradient)' " + " />";
			break;
			
		case OptionData.Three_Color_Gradient:
			background += "fill='url(#Three_Color_Gradient)' " + " />";
			break;
			
		case OptionData.Two_Color_Radial:
			background += "fill='url(#Two_Color_Radial)' " + " />";
			break;
			
		case OptionData.Three_Color_Radial:
			background += "fill='url(#Three_Color_Radial)' " + " />";
			break;
			
		// Any other type value still emits the rect, but with no fill.
		default: // no background
			background += "fill='none' " + " />";
			break;
		}
	    
		// Turns every single quote in the fragment, including any inside colour values, into a
		// double quote.
		background = background.replace("'", "\"");

	    // Insert the background right after the first tag that is not the XML declaration
	    while ((line = bufferedReader.readLine()) != null)
	    {
	    	// For example, a first line "<?xml ...?>" is skipped and the next line "<svg ...>"
	    	// receives the layer.
	    	if( (!inserted) && (!line.contains("<?xml"))  && line.contains(">"))
	    	{
	    		line = line.replace(">", ">" + "\n\n" + background);
	    		inserted = true;
	    	}
	        stringBuilder.append(line).append("\n");
	    }
	    bufferedReader.close();
	    
	    return stringBuilder.toString();
	}
	
	
	
}

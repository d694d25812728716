// Stand-in for MPAndroidChart's Legend (not served by any registry): the list of data set labels,
// of which only whether it shows is kept; it is not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

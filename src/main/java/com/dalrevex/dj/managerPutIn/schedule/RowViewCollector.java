/*
 * Appends the checkbox, text field and divider of six form rows from a FormPageBinding to three
 * caller lists, adding one entry per row to each.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalrevex.dj.put_in_manager_module.binding.FormPageBinding;

import java.util.List;

public class RowViewCollector {
    
    /**
     * Index i in all three lists refers to row i. The lists are appended to, not cleared, so they
     * must be empty for row 0 to land at index 0.
     */
    public static void collectRowViews(FormPageBinding binding, 
                                       List<CheckBox> checkBoxes, 
                                       List<EditText> editTexts, 
                                       List<View> dividers) {
        // 行0
        checkBoxes.add(binding.checkBox1);
        editTexts.add(binding.nameEdit);
        dividers.add(binding.divider1);
        
        // 行1
        checkBoxes.add(binding.checkBox2);
        // Row 1 has no text field; the null keeps the indices aligned, so callers must null-check
        // entries of editTexts.
        editTexts.add(null);
        dividers.add(binding.divider2);
        
        // 行2
        checkBoxes.add(binding.checkBox3);
        editTexts.add(binding.editText2);
        dividers.add(binding.divider3);
        
        // 行3
        checkBoxes.add(binding.checkBox4);
        editTexts.add(binding.editText3);
        dividers.add(binding.divider4);
        
        // 行4
        checkBoxes.add(binding.checkBox5);
        editTexts.add(binding.editText4);
        dividers.add(binding.divider5);
        
        // 行5
        checkBoxes.add(binding.checkBox6);
        editTexts.add(binding.editText5);
        dividers.add(binding.divider6);
    }
}

/*
 * Callback interface that receives the Template that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.Template;

public interface TemplateListener {

    void onTemplateSelected(Template template);
}

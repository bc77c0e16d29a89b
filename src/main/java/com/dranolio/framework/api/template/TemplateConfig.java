/*
 * Holds the settings for a template engine: where the templates live, their default encoding,
 * which engine to use and default engine properties. Everything is set through setters; the
 * template location is only ever read back as a java.io.File.
 */
package com.dranolio.framework.api.template;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.Resource;

/**
 * 模板配置
 */
public class TemplateConfig {
    /**
     * Spring Resource, turned into a File only on demand.
     */
    private Resource templatePath;  //模板的路径
    private String defaultEncoding; //默认的编码方式
    /**
     * Selects which of the two engines in TemplateType is used.
     */
    private TemplateType templateType;
    private Properties templateProperties; //模板的默认属性列表

    /**
     * Resource.getFile throws IOException when the resource cannot be resolved to a file on the
     * file system, for example inside a jar; it throws NullPointerException if setTemplatePath was
     * never called.
     */
    public File getTemplatePathFolder() throws IOException {
        return this.templatePath.getFile();
    }


    public void setTemplatePath(Resource templatePath) {
        this.templatePath = templatePath;
    }

    public String getDefaultEncoding() {
        return defaultEncoding;
    }

    public void setDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
    }

    public TemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(TemplateType templateType) {
        this.templateType = templateType;
    }

    public void setTemplateProperties(Properties templateProperties) {
        this.templateProperties = templateProperties;
    }

    public Properties getTemplateProperties() {
        return templateProperties;
    }


    /**
     * Only two engines can be chosen.
     */
    public enum TemplateType {
        FreeMarker,
        Velocity
    }
}

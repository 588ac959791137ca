package com.jalsania.bumpstobabes.knowledge;

import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.Subject;
import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the wiki feed's entries (an article or a subject, each with its content as JSON) into the
 * rows the knowledge lists show; an entry of another type or without content is left out.
 */
public class KnowledgeConverter {

    private KnowledgeConverter() {
    }

    public static List<KnowledgeEntity> convert(List<WikiEntity> wikiEntities) {
        List<KnowledgeEntity> entities = new ArrayList<>();
        if (wikiEntities == null) {
            return entities;
        }
        for (WikiEntity wiki : wikiEntities) {
            if (wiki == null || wiki.content == null) {
                continue;
            }
            KnowledgeEntity entity = new KnowledgeEntity();
            if (wiki.type == WikiEntity.TYPE_ARTICLE) {
                entity.type = KnowledgeEntity.TYPE_ARTICLE_ITEM;
                entity.mBaseHomeItem = wiki.content.toJavaObject(DoctorArticle.class);
            } else if (wiki.type == WikiEntity.TYPE_SUBJECT) {
                entity.type = KnowledgeEntity.TYPE_SPECIAL_SUBJECT;
                entity.mBaseHomeItem = wiki.content.toJavaObject(Subject.class);
            } else {
                continue;
            }
            entities.add(entity);
        }
        return entities;
    }
}
